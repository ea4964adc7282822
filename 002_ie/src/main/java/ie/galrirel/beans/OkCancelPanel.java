package ie.galrirel.beans;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * An OK button running the given action, and a CancelButton.
 */
public class OkCancelPanel extends JPanel	{

	public OkCancelPanel(Action ok) {
		JButton btnOk = new JButton(ok);
		// The action may have no name or icon of its own.
		btnOk.setText("OK");
		btnOk.setIcon(new ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/check2.png")));
		btnOk.setName("btnOk");
		add(btnOk);
		add(new CancelButton());
	}
}
