/*
 * Shows the JVM's system properties as a read-only two-column table of names and values, in a
 * scroll pane that fills the panel. The constructor builds the table model once, so the table is a
 * snapshot taken when the panel is created.
 */
package ie.galrirel.common;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <p>Description: a panel to show system Properties</p>
 */
public class PnlSystemProperties extends JPanel
{
          public PnlSystemProperties() {
                    super();
                    setLayout(new java.awt.BorderLayout());
                    add(new JScrollPane(new JTable(getModel())),
                        java.awt.BorderLayout.CENTER);
          }
          
          /**
           * Obtain a TableModel containing the system properties.
           */
          private TableModel getModel() {
                    Vector columnNames = new Vector();
                    columnNames.add("Property");
                    columnNames.add("Value");
                    // An anonymous subclass makes every cell read-only.
                    DefaultTableModel result =
                              new DefaultTableModel(columnNames, 0)
                              {
                                        public boolean isCellEditable(int row, int column) {
                                                  return false;
                                        }
                              };
                    
                    // Adds one row per property key, in the unsorted iteration order of the
                    // Properties key set.
                    for (Iterator iter = System.getProperties().keySet().iterator();
                              iter.hasNext(); ) {
                              String currentKey = (String) iter.next();
                              result.addRow(
                              new Object[]{currentKey, System.getProperty(currentKey)});
                    }
                    return result;
          }
}
