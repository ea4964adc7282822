/*
 * Combo box editor made of one text field that accepts only digits and colons as typed. Listeners
 * passed to addActionListener are registered on the field and also kept in a list, and fireAction
 * sends each of them a "value" event when the field loses focus or Enter is pressed. getItem and
 * setItem move the field's text in and out.
 */
package ie.galrirel.beans;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class PanelTimeEditor  extends JPanel implements ComboBoxEditor {
	
    /**
     * Listeners that fireAction notifies, kept in the order they were added.
     */
    private Vector listeners= new Vector();
	
	
	public PanelTimeEditor() {
		super();
		initComponents();
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        txtTime = new JTextField();

        setLayout(new GridBagLayout());

        txtTime.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        txtTime.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTimeFocusLost(evt);
            }
        });

        txtTime.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtTimeKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtTimeKeyTyped(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(txtTime, gridBagConstraints1);

    }//GEN-END:initComponents

	private void txtTimeFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtTimeFocusLost
		fireAction();
	}//GEN-LAST:event_txtTimeFocusLost
	
	
	
	/**
	 * Any typed character other than ':' or '0' through '9' is consumed and never inserted; e.g.
	 * typing "12:3a" leaves "12:3". Text set through setItem is not filtered.
	 */
	private void txtTimeKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtTimeKeyTyped
		char c = evt.getKeyChar();
		if (c == ':')
			return;
		if (c < '0' || c > '9' )
			evt.consume();
	}//GEN-LAST:event_txtTimeKeyTyped

	private void txtTimeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtTimeKeyPressed
		if ( evt.getKeyCode() == KeyEvent.VK_ENTER) {
			// Consuming Enter stops the field's own Enter action, so listeners get the one event
			// from fireAction instead of a second one from the field.
			evt.consume();
			fireAction();
			return;
		}
	}//GEN-LAST:event_txtTimeKeyPressed

    public void addActionListener(ActionListener l) {
		txtTime.addActionListener(l);
		// Also kept in the list, because focus loss and Enter reach listeners only through
		// fireAction.
		listeners.add(l);
    }
	
	public Component getEditorComponent() {
		return this;
	}
	
	/**
	 * Always a String, possibly empty; callers parse it themselves.
	 */
	public Object getItem() {
		return txtTime.getText();
	}
	
	public void removeActionListener(ActionListener l) {
		txtTime.removeActionListener(l);
		listeners.remove(l);
	}
	
	public void selectAll() {
		txtTime.selectAll();
	}
	
	/**
	 * null shows as empty text; any other object shows as its toString.
	 */
	public void setItem(Object anObject) {
		if ( anObject == null)
			txtTime.setText("");
		else 
			txtTime.setText(anObject.toString());
	}
	
	private void fireAction() {
		ActionEvent e = new ActionEvent( this, 1, "value");
		Iterator it = listeners.iterator();
		while ( it.hasNext() ) {
			ActionListener listener = (ActionListener) it.next();
			listener.actionPerformed( e);
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField txtTime;
    // End of variables declaration//GEN-END:variables
	
}
