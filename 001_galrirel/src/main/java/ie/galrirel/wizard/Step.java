/*
 * A wizard step that owns a panel, listens to that panel's property and vetoable changes, and does
 * its work on a background worker. When the wizard moves past the step it calls initialiseWorker,
 * addListeners and runStep in that order. The worker's non-GUI phase calls process(), and its GUI
 * phase initialises whichever step the wizard shows at that time. setWizard makes the step and the
 * wizard listen to each other, so events pass both ways.
 */
package ie.galrirel.wizard;

import ie.galrirel.beans.Describable;
import ie.galrirel.common.DCSSwingWorker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JPanel;

public abstract class Step implements Validatable, Describable, Processable, PropertyChangeListener, VetoableChangeListener 
{
	private AbstractWizard wizard;
	
	/** 
	 * Properties 
	 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);
	private String description;
	private String name;
	private JPanel panel;
	/**
	 * Null until initialiseWorker runs, so runStep and getWorker depend on that call coming first.
	 */
	private Worker worker = null;
	/**
	 * Do you want the SwingWorker to display it's progress dialog ? 
	 */
	private boolean progress;
	
	public Step(String name, String description, JPanel panel)
	{
		this.name = name;
		this.description = description;
		this.panel = panel;
		
		panel.addPropertyChangeListener(this);
		panel.addVetoableChangeListener(this);
	}
	
	public void setProgressDialogVisible(boolean visible)
	{
		this.progress = visible;
	}
	
	public void addListeners()
	{
	}
	
	public void initialise()
	{
		
	}
	
	public boolean isPreviousable()
	{
		// By default the wizard enables Previous when this step is shown; a subclass overrides
		// this to stop going back.
		return true;
	}
	
	public void cancel()
	{
	}
	
	public void runStep()
	{
		worker.go();
	}

	public void initialiseWorker()
	{
		// A new worker is made on each run, and its constructor reads the wizard's progressable,
		// so setWizard must have been called first.
		worker = new Worker();	
		worker.addPropertyChangeListener(this);
	}
	
	public DCSSwingWorker getWorker()
	{
		return worker;
	}
	
	private class Worker extends DCSSwingWorker
	{
		public Worker()
		{
			super(Step.this.getWizard().getProgressable());
		}
		
		public Void nonGui()
		{
			Step.this.process();
			return null;
		}
		
		public void postGui()
		{
			// Initialises the step the wizard is showing when processing ends, not this step, so
			// the next step's panel is prepared once this step's work is done.
			getWizard().current().initialise();
		}
	}
	
	/**
	 * @return Returns the wizard.
	 */
	public AbstractWizard getWizard()
	{
		return wizard;
	}
	/**
	 * @param wizard The wizard to set.
	 */
	public void setWizard(AbstractWizard wizard)
	{
		this.wizard = wizard;
		// Two-way registration: wizard events reach this step, and this step's events reach the
		// wizard, which passes them on.
		wizard.addPropertyChangeListener(this);
		this.addPropertyChangeListener(wizard);
	}

	/** 
	 * Describable 
	 */
	public String getDescription()
	{
		return description;
	}

	public String getName()
	{
		return name;	
	}
	
	public JPanel getPanel()
	{
		return panel;
	}

	public void addPropertyChangeListener(PropertyChangeListener li)
	{
		support.addPropertyChangeListener(li);
	}
	
	protected void firePropertyChange(PropertyChangeEvent event)
	{
		support.firePropertyChange(event);		
	}
	
	/**
	 * Cancels the step and disallows finishing when a panel reports
	 * that it was cancelled.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getPropertyName() == "cancelled")
		{
			cancel();
			wizard.setFinishAllowed(false);
		}
	}

	public void vetoableChange(PropertyChangeEvent event)
			throws PropertyVetoException
	{
	}

}
