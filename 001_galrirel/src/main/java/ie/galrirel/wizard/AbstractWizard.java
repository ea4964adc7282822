/*
 * Drives an ordered array of steps with a cursor index that starts at -1, before the first step.
 * next() validates and runs the step being left before it moves forward, while previous() only
 * moves back. After each move, update() fires "step", "Next", "Finish" and "Previous" events on
 * the Swing event thread, so the panel and button actions can refresh. Steps are bound through
 * setSteps, and any event a step fires is passed on to the wizard's own listeners.
 */
package ie.galrirel.wizard;

import ie.galrirel.JData.Helper;
import ie.galrirel.beans.Describable;
import ie.galrirel.common.Progressable;
import ie.galrirel.common.iterator.OrderedMapIterator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

public abstract class AbstractWizard implements Wizard, Describable, PropertyChangeListener
{
	/*
	 * Properties 
	 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	protected String name;

	protected Step[] steps;

	/**
	 * At -1 no step is shown and current() returns null, so first() resets to it and next() moves
	 * to index 0 without validating or running any step.
	 */
	protected int current = -1;

	private boolean finishAllowed = true;

	@SuppressWarnings("unused")
	private OrderedMapIterator iterator = null;

	private Progressable progressable; 
	
	public AbstractWizard(String name)
	{
		this.name = name;
	}

	public AbstractWizard(String name, Step[] steps)
	{
		this.name = name;
		setSteps(steps);
	}

	public Step current()
	{
		if (current >= 0 && current <= steps.length - 1)
		{
			return steps[current];
		}

		return null;
	}

	public Step first()
	{
		current = -1;
		return next();
	}

	public Step previous()
	{
		if (current == 0)
		{
			throw new RuntimeException("No previous step!");
		}

		current--;
		Step step  = current(); 
		
		// Previous is off at index 0 and otherwise left to the step now shown; Next is on unless
		// the new index is the last one.
		boolean previous = ( current == 0 ? false : current().isPreviousable() ); 
		boolean next = ( current < steps.length - 1 );

		update(previous, next);
		
		return step;
	}

	public Step next()
	{
		try
		{
			boolean last = false;

			// This is decided before the current step runs: with 3 steps at index 2, the step is
			// validated and run and then null is returned without moving, which callers take as
			// the end of the wizard.
			if (current == steps.length - 1)
			{
				last = true;
			}

			if (current() != null)
			{
				String message = current().isValid();
				// A null message means the step is valid. A non-empty message is shown in a
				// dialog, and an empty one stays silent; in both cases the wizard stays on the
				// same step.
				if (message != null)
				{
					if (message.length() > 0)
					{
						Helper.msgBoxI(Helper.getMasterFrame(), message, "Error!");
						return current();
					}
					else
					{
						return current();
					}
				}
				else
				{
					// The step's worker must exist before listeners are added and before runStep
					// starts it.
					current().initialiseWorker();
					current().addListeners();
					current().runStep();
				}
			}

			if (last)
			{
				return null;
			}

			current++;
			
			Step step = current();
			
			boolean previous = ( current == 0 ? false : current().isPreviousable() ); 
			boolean next = ( current < steps.length - 1 );

			update(previous, next);
			
			return step;
		}
		catch (Throwable th)
		{
			// Any failure while leaving a step turns finishing off before it is rethrown as an
			// unchecked exception.
			setFinishAllowed(false);
			throw new RuntimeException(th);
		}
	}

	public void update(final boolean previous, final boolean next)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// "step" has a null old value, and each pair below has opposite old and new
				// values, so every event is delivered. Finish is on exactly when Next is off, on
				// the last step, and a second event turns it off again when finishing is
				// disallowed.
				support.firePropertyChange("step", null, current());
				support.firePropertyChange("Next", !next, next);
				support.firePropertyChange("Finish", next, !next);
				if (!isFinishAllowed())
					support.firePropertyChange("Finish", true, false);
				
				support.firePropertyChange("Previous", !previous, previous);
			}
		});
	}

	public void setSteps(Step[] steps)
	{
		this.steps = steps;
		// Each step gets a back-reference to this wizard and becomes linked with it as a mutual
		// property listener.
		for (Step step : steps)
			step.setWizard(this);
	}

	public Step[] getSteps()
	{
		return this.steps;
	}

	public String getDescription()
	{
		return name;
	}

	public void addPropertyChangeListener(PropertyChangeListener li)
	{
		support.addPropertyChangeListener(li);
	}

	protected void firePropertyChange(PropertyChangeEvent event)
	{
		support.firePropertyChange(event);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Events fired by steps arrive here, because setWizard adds the wizard as a step listener,
		// and are passed on to this wizard's listeners.
		firePropertyChange(event);
	}

	/**
	 * @return Returns the finishAllowed.
	 */
	public boolean isFinishAllowed()
	{
		return finishAllowed;
	}

	/**
	 * Finish goes off when finishing is disallowed, and comes back on when it is allowed again
	 * while the last step is shown, as update() would set it.
	 * @param finishAllowed The finishAllowed to set.
	 */
	public void setFinishAllowed(boolean finishAllowed)
	{
		this.finishAllowed = finishAllowed;
		firePropertyChange(new PropertyChangeEvent(this, "Finish", null,
				finishAllowed && current() != null && current == steps.length - 1));
	}

	/**
	 * @return Returns the progressable.
	 */
	public Progressable getProgressable()
	{
		return progressable;
	}
	/**
	 * @param progressable The progressable to set.
	 */
	public void setProgressable(Progressable progressable)
	{
		this.progressable = progressable;
	}
}
