package ie.galrirel.wizard.action;

import ie.galrirel.common.action.BasicAction;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.ImageIcon;

public class FinishAction extends BasicAction
{
	private AbstractWizard wizard = null;
	
	public FinishAction(AbstractWizard wizard)
	{
		super(wizard, "Finish", new ImageIcon(BasicAction.class.getResource("/ie/galrirel/icons/16x16/shadow/check2.png")));
		this.wizard = wizard;
		putValue(MNEMONIC_KEY, KeyEvent.VK_F);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// Moves past the current step first so that it is validated and run; only when it passed
		// (next() returns null after the last step) does the wizard finish, and "finish" is fired
		// through the wizard with the result.
		if (wizard.next() == null)
			wizard.propertyChange(new PropertyChangeEvent(wizard, "finish", null, wizard.finish()));
	}
}
