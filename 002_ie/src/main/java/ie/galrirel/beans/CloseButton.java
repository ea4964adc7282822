package ie.galrirel.beans;

import javax.swing.JButton;

/**
 * A button running CloseAction: it closes the internal frame or DCSDialog it sits in.
 */
public class CloseButton extends JButton	{

	public CloseButton() {
		setAction(new CloseAction());
		setName("btnClose");
	}
}
