package ie.galrirel.wizard.action;

import ie.galrirel.common.action.BasicAction;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

/**
 * Fires "cancel" through the wizard; its listeners (e.g. WizardIFrame) decide what to do.
 */
public class CancelAction extends BasicAction
{
	private AbstractWizard wizard = null;

	public CancelAction(AbstractWizard wizard)
	{
		super(wizard, "Cancel", null);
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event)
	{
		wizard.propertyChange(new PropertyChangeEvent(wizard, "cancel", null, Boolean.TRUE));
	}
}
