/*
 * Dialog that reads a whole input stream into a read-only editor pane, titled "Release Notes"
 * whatever the stream holds. The constructor builds the components, sets the size, then loads the
 * text. ESC closes it through the same layered-pane binding as the about dialog.
 */
package ie.galrirel.common;

import ie.galrirel.JData.HelperFiles;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 *  Dialog displaying the content of a stream
 */
public class dlgFileDisplay extends DCSDialog
{
    /** Creates new form dlgFileDisplay
     * @param anInput The input stream to be disaplyed
     */
    public dlgFileDisplay(InputStream anInput)
    {
        // Must come before init, which writes to edpContent.
        initComponents();
        
        setPreferredSize(660,400);
        
        init(anInput);
    }
    
    private void init(InputStream anInput)
    {
        // ESC key dismisses Dialog
        getLayeredPane().grabFocus();
        makeCancellable();
        
        // The stream is read in full on the calling thread before the dialog is shown.
        edpContent.setText(HelperFiles.getFileContent(anInput).toString());
        // Moves the caret back to the start so the view opens at the top of the loaded text.
        edpContent.setCaretPosition(0); 
        setTitle("Release Notes");
    }
    
    public void makeCancellable()
    {
        String actionName = "Close";        
		Action closeAction = new AbstractAction(actionName)	
        { 
			public void actionPerformed(ActionEvent e)  	{ dispose(); }
        };
		// Pressing ESC key closes Dialog
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		JLayeredPane layeredPane = getLayeredPane();
		layeredPane.getActionMap().put(actionName, closeAction);
		// The input map's key name must equal the action map's key, or ESC does nothing.
		layeredPane.getInputMap(JLayeredPane.WHEN_IN_FOCUSED_WINDOW).put(stroke,
				actionName);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jspContent = new JScrollPane();
        edpContent = new JEditorPane();

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        edpContent.setEditable(false);
        // A monospaced font keeps the columns of plain text lined up.
        edpContent.setFont(new Font("Courier New", Font.PLAIN, 11));
        jspContent.setViewportView(edpContent);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // BOTH fill with full weights lets the scroll pane take the whole content area, less a
        // 5-pixel inset on each side.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jspContent, gridBagConstraints1);

        pack();
    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JEditorPane edpContent;
    private JScrollPane jspContent;
    // End of variables declaration//GEN-END:variables
    
}
