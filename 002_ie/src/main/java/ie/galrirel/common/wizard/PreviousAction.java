/*
 * Previous button action: it moves the model back one step without calling apply, and is enabled
 * by isPreviousAvailable.
 */
package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;

class PreviousAction extends WizardAction {

	protected PreviousAction(IWizard wizard) {
		super("< Previous", wizard);
	}

	protected void doAction(ActionEvent e) {
		getModel().previous();
	}

	protected void updateState() {
		this.setEnabled(getModel().isPreviousAvailable());
	}
}
