package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;

public class FinishAction extends WizardAction {

	protected FinishAction(IWizard wizard) {
		super("Finish", wizard);
	}

	protected void doAction(ActionEvent e) {
		IWizardStep finishStep = this.getModel().getActiveStep();
		// The result of apply does not gate finish here; finish runs either way.
		finishStep.apply();
		this.getWizard().finish();
	}

	protected void updateState() {
		IWizardStep activeStep = this.getModel().getActiveStep();
		// Disabled whenever there is no active step, whatever the model reports.
		this.setEnabled(activeStep != null && this.getModel().isFinishAvailable());
	}
}
