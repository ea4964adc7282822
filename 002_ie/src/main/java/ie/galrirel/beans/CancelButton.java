/*
 * Provides a Cancel button whose action closes the window that contains it. The action climbs from
 * the button through its parents to the nearest JDialog or JInternalFrame, and disposes it when it
 * is a DCSDialog or a JInternalFrame.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;

public class CancelButton extends JButton	{

	private Icon icon = new javax.swing.ImageIcon(getClass().getResource("/ie/galrirel/icons/16x16/shadow/delete.png"));
	
	public CancelButton() {
		setHorizontalAlignment(JButton.LEFT);
		setAction(new CancelButton.Cancel());
		setName("btnCancel");
	}
	
	
	/**
	 * Text and icon come from these overrides, so whatever the action sets for them is not shown.
	 */
	public String getText() {
		return "Cancel";
	}
	
	public Icon getIcon()	{
		return icon;
	}

	
	public class Cancel extends AbstractAction
	{
		// Constructor
		public Cancel()
		{
			super();
		}

		public void actionPerformed(ActionEvent actionEvent)	{
			Component comp = (Component)actionEvent.getSource();
			// The search starts at the button's parent. If it reaches the top without a match,
			// comp ends up null and nothing is closed.
			while ((comp = comp.getParent()) != null)	{
				if (comp instanceof JDialog)	{
					break;
				} else if (comp instanceof JInternalFrame)	{
					break;
				}
			}
			if (comp != null)	{
				if (comp instanceof DCSDialog)	{
					((DCSDialog)comp).dispose();
				} else if (comp instanceof JInternalFrame)	{
					((JInternalFrame)comp).dispose();
				}
			}
		}	
	}
	

}
