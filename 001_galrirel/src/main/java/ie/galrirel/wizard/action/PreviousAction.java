/*
 * Previous button action that calls wizard.previous(); BasicAction toggles it on the wizard's
 * Boolean "Previous" property.
 */
package ie.galrirel.wizard.action;

import ie.galrirel.common.action.BasicAction;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.event.ActionEvent;

public class PreviousAction extends BasicAction
{
	private AbstractWizard wizard = null;

	public PreviousAction(AbstractWizard wizard)
	{
		super(wizard, "Previous", null);
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event)
	{
		wizard.previous();
	}
}
