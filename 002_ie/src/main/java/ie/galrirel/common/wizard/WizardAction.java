package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

/**
 * A wizard button's action. It follows the property changes of the wizard's model, calling
 * updateState on each, so the button enables and disables with the model.
 */
public abstract class WizardAction extends AbstractAction
{
	private IWizard wizard;

	protected WizardAction(String name, IWizard wizard)
	{
		super(name);
		this.wizard = wizard;
		getModel().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				updateState();
			}
		});
		updateState();
	}

	public IWizard getWizard()
	{
		return wizard;
	}

	public IWizardModel getModel()
	{
		return getWizard().getWizardModel();
	}

	public void actionPerformed(ActionEvent e)
	{
		doAction(e);
	}

	protected abstract void doAction(ActionEvent e);

	protected abstract void updateState();
}
