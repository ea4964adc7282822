/*
 * Next button action: it advances the model only when the active step's apply returns true, and is
 * enabled by isNextAvailable.
 */
package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;

public class NextAction extends WizardAction {

	protected NextAction(IWizard wizard) {
		super("Next >", wizard);
	}

	protected void doAction(ActionEvent e) {
		if (this.getModel().getActiveStep().apply()) {
			getModel().next();
		}
	}

	protected void updateState() {
		this.setEnabled(getModel().isNextAvailable());
	}
}
