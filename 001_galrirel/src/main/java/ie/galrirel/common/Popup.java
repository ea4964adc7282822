/*
 * Opens the given menu over the table at the mouse point when a press or release is the platform's
 * popup trigger.
 */
package ie.galrirel.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Shows a popup menu over a table on the platform's popup trigger.
 */
public class Popup extends MouseAdapter
{
	private JTable table;
	private JPopupMenu popup;

	public Popup(JTable table, JPopupMenu popup)
	{
		this.table = table;
		this.popup = popup;
	}

	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
		// Press and release both land here because platforms differ in which of the two is the
		// trigger.
		if (!e.isPopupTrigger())
			return;
		popup.show(table, e.getX(), e.getY());
	}
}
