package ie.galrirel.wizard.action;

import ie.galrirel.common.action.BasicAction;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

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
		// Moves past the current step first so that it is validated and run, then asks the wizard
		// to finish.
		wizard.next();
		wizard.finish();
	}
}
