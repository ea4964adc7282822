/*
 * Next button action that calls wizard.next(); BasicAction toggles it on the wizard's Boolean
 * "Next" property.
 */
package ie.galrirel.wizard.action;

import ie.galrirel.common.action.BasicAction;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.event.ActionEvent;

public class NextAction extends BasicAction
{
	private AbstractWizard wizard = null;

	public NextAction(AbstractWizard wizard)
	{
		super(wizard, "Next", null);
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event)
	{
		wizard.next();
	}
}
