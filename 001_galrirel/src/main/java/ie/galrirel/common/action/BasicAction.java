package ie.galrirel.common.action;

import ie.galrirel.wizard.AbstractWizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action that enables or disables itself when the wizard fires a Boolean property named like
 * the action.
 */
public abstract class BasicAction extends AbstractAction implements PropertyChangeListener
{
	public BasicAction(AbstractWizard wizard, String name, Icon icon)
	{
		super(name, icon);
		wizard.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if (getValue(NAME).equals(event.getPropertyName()))
			setEnabled((Boolean)event.getNewValue());
	}
}
