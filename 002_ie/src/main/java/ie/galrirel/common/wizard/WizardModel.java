/*
 * Keeps a fixed array of wizard steps and tracks which one is active as callers move by next,
 * previous or setStep. Each move goes through updateState, which works out whether a previous and
 * a next step exist and then sets the active step. A property change fires only for each value
 * that actually changes. Steps are matched by reference, so callers pass the same instances the
 * array holds.
 */
package ie.galrirel.common.wizard;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class WizardModel implements IWizardModel
{

	private IWizardStep[] steps;

	/** Fires activeStep, previousAvailable and nextAvailable */
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private IWizardStep activeStep;

	private boolean previousAvailable;
	private boolean nextAvailable;

	/**
	 * The array must hold at least one step, because updateState(0) reads steps[0]; both flags
	 * start false, so with a single step only activeStep fires.
	 */
	public WizardModel(IWizardStep[] steps)
	{
		this.steps = steps;
		updateState(0);
	}

	/**
	 * Callers check isNextAvailable() first: from the last step the new index would be
	 * steps.length, which has no element.
	 */
	public IWizardStep next()
	{
		updateState(getCurrentStepIndex() + 1);
		return getActiveStep();
	}

	public IWizardStep previous()
	{
		updateState(getCurrentStepIndex() - 1);
		return getActiveStep();
	}

	/**
	 * Matches by reference and returns the first hit, or -1 when the active step is not in the
	 * array.
	 */
	private int getCurrentStepIndex()
	{
		for (int i = 0; i < steps.length; i++)
			if (steps[i] == activeStep)
				return i;
		return -1;

	}
	/** Updates the next/previous availability and the active step */
	private void updateState(int newIndex)
	{
		// The flags are set before the active step, so a listener reacting to activeStep already
		// sees the new availability; with three steps and newIndex 1, next is 1 < 2 and previous
		// is 1 > 0, both true.
		setNextAvailable(newIndex < steps.length - 1);
		setPreviousAvailable(newIndex > 0);
		setActiveStep(steps[newIndex]);
	}

	public IWizardStep[] getSteps()
	{
		return steps;
	}

	protected void setActiveStep(IWizardStep activeStep)
	{
		if (this.activeStep != activeStep)
		{
			IWizardStep old = this.activeStep;
			this.activeStep = activeStep;
			pcs.firePropertyChange("activeStep", old, activeStep);
		}
	}

	public IWizardStep getActiveStep()
	{
		return activeStep;
	}

	public boolean isPreviousAvailable()
	{
		return previousAvailable;
	}

	public boolean isNextAvailable()
	{
		return nextAvailable;
	}

	public boolean isFinishAvailable()
	{
		return activeStep.equals(steps[steps.length - 1]);
	}

	protected void setPreviousAvailable(boolean previousAvailable)
	{
		if (this.previousAvailable != previousAvailable)
		{
			boolean old = this.previousAvailable;
			this.previousAvailable = previousAvailable;
			pcs.firePropertyChange("previousAvailable", old, previousAvailable);
		}
	}

	protected void setNextAvailable(boolean nextAvailable)
	{
		if (this.nextAvailable != nextAvailable)
		{
			boolean old = this.nextAvailable;
			this.nextAvailable = nextAvailable;
			pcs.firePropertyChange("nextAvailable", old, nextAvailable);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(
		String propertyName,
		PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(
		String propertyName,
		PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * If a step occurs twice the last matching index wins, while getCurrentStepIndex returns the
	 * first; the method returns true or throws, never false.
	 */
	public boolean setStep(IWizardStep step)
	{
		int stepIndex = -1;
		for (int i = 0 ; i < steps.length; i++)
		{
			if (steps[i] == step)
				stepIndex = i;	
		}
		
		if (stepIndex == -1)
			throw new IllegalArgumentException("Step not found");
		
		updateState(stepIndex);
		return true;
	}

}
