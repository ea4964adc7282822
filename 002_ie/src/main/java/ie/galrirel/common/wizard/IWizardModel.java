package ie.galrirel.common.wizard;

import java.beans.PropertyChangeListener;

/**
 * The steps of a wizard and which of them is active; fires a property change when the active step
 * or the availability of next/previous changes.
 */
public interface IWizardModel
{
	public IWizardStep next();

	public IWizardStep previous();

	public IWizardStep getActiveStep();

	public IWizardStep[] getSteps();

	public boolean isNextAvailable();

	public boolean isPreviousAvailable();

	public boolean isFinishAvailable();

	public boolean setStep(IWizardStep step);

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);
}
