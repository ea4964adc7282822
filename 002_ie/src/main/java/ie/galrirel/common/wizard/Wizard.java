/*
 * Holds an IWizardModel for a wizard that is not a dialog. The constructor stores it through
 * setModel, so a subclass override of setModel also runs during construction.
 */
package ie.galrirel.common.wizard;

public abstract class Wizard implements IWizard{

	private IWizardModel model;
	
	public Wizard(IWizardModel model){
		this.setModel(model);
	}

	// ==========================================================
	// Model
	// ==========================================================
	public IWizardModel getWizardModel() {
		return model;
	}

	public void setModel(IWizardModel model) {
		this.model = model;
	}

}
