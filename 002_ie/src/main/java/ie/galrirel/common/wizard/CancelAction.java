/*
 * Cancel button action for a wizard: pressing it calls the wizard's cancel, and updateState
 * changes nothing.
 */
package ie.galrirel.common.wizard;

import java.awt.event.ActionEvent;

public class CancelAction extends WizardAction {

	
	protected CancelAction(IWizard wizard) {
		super("Cancel",wizard);
	}
	
	

	protected void doAction(ActionEvent e) {
		this.getWizard().cancel();
		
	}

	protected void updateState() {
		
	}
}
