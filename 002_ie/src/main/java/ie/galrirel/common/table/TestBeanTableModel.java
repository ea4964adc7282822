/*
 * An empty JFrame subclass; its constructor adds nothing to the frame.
 */
package ie.galrirel.common.table;

import javax.swing.JFrame;

public class TestBeanTableModel extends JFrame {

    public TestBeanTableModel() {
    }//end TestBeanTableModel()
}
