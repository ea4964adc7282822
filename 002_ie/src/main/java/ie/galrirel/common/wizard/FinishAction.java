/*
 * Finish button action: it runs the active step's apply and calls the wizard's finish only if
 * apply returns true. It is enabled only when a step is active and the model allows finishing.
 */
package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;

public class FinishAction extends WizardAction {

	protected FinishAction(IWizard wizard) {
		super("Finish", wizard);
	}

	protected void doAction(ActionEvent e) {
		IWizardStep finishStep = this.getModel().getActiveStep();
		if (finishStep.apply())
			this.getWizard().finish();
	}

	protected void updateState() {
		IWizardStep activeStep = this.getModel().getActiveStep();
		this.setEnabled(activeStep != null && this.getModel().isFinishAvailable());
	}
}
