/*
 * Closes the nearest enclosing JInternalFrame or DCSDialog of the component that fired the action.
 * Internal frames are disposed, while dialogs are only hidden.
 */
package ie.galrirel.beans;

import ie.galrirel.common.DCSDialog;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

public class CloseAction extends AbstractAction {

	private static final Logger logger = Logger.getLogger("JData");
	
	public CloseAction()	{
		super("Close");
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		Component comp = (Component)actionEvent.getSource();
		
		// The do-while starts at the source's parent. When no match exists up to the root, comp
		// ends up null and the miss is logged.
		do	{
			comp = comp.getParent();
		} while (!(comp instanceof JInternalFrame) && comp != null && !(comp instanceof DCSDialog));
	
		if (comp != null)	{
			if (comp instanceof JInternalFrame)	{
				((JInternalFrame)comp).dispose();
			} else if (comp instanceof DCSDialog)	{
				((DCSDialog)comp).setVisible(false);
			}
		} else	{
			logger.info("Could not find JInternalFrame to close from " + (Component)actionEvent.getSource());
		}
	}
	
}
