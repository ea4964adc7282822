/*
 * Holds the data for one wizard page: a name, an optional message, big and small icons and the
 * Swing component shown for the page. The name, view and icon setters fire a property change when
 * given a different reference, while the message setter fires nothing. apply() returns true here
 * and, being public and non-final, can be overridden by a subclass.
 */
package ie.galrirel.common.wizard;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;
import javax.swing.JComponent;

public class WizardStep implements IWizardStep
{

	//~ Instance fields ********************************************************

	private JComponent view;

	private String stepName;

	private Icon bigIcon;
	private Icon smallIcon;

	private String stepMessage;

	/** Fires view, stepName, bigIcon and smallIcon */
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	//~ Constructors ***********************************************************

	/**
	 * Creates a new WizardStep object.
	 */
	public WizardStep(String stepName, JComponent view)
	{
		// Leaves the step message null.
		this(stepName, null, view);
	}

	/**
	 * Creates a new WizardStep object.
	 */
	public WizardStep(String stepName, String stepMessage, JComponent view)
	{
		this.view = view;
		this.stepName = stepName;
		this.stepMessage = stepMessage;
	}

	//~ Methods ****************************************************************

	public JComponent getView()
	{
		return view;
	}

	public void setView(JComponent view)
	{
		// The same reference check guards the icon setters, so setting the current value again
		// fires nothing.
		if (this.view != view)
		{
			JComponent old = this.view;
			this.view = view;
			pcs.firePropertyChange("view", old, view);
		}
	}

	public String getStepName()
	{
		return stepName;
	}

	public void setStepName(String stepName)
	{
		// Compares references, so an equal but distinct string gets past this check, and
		// PropertyChangeSupport then fires no event because old and new are equal and non-null.
		if (this.stepName != stepName)
		{
			String old = this.stepName;
			this.stepName = stepName;
			pcs.firePropertyChange("stepName", old, stepName);
		}
	}

	/**
	 * Default check.
	 *
	 * @return <code>true</code>
	 */
	public boolean apply()
	{
		return true;
	}

	public Icon getBigIcon()
	{
		return bigIcon;
	}

	public void setBigIcon(Icon bigIcon)
	{
		if (this.bigIcon != bigIcon)
		{
			Icon old = this.bigIcon;
			this.bigIcon = bigIcon;
			pcs.firePropertyChange("bigIcon", old, bigIcon);
		}
	}

	public Icon getSmallIcon()
	{
		return smallIcon;
	}

	public void setSmallIcon(Icon smallIcon)
	{
		if (this.smallIcon != smallIcon)
		{
			Icon old = this.smallIcon;
			this.smallIcon = smallIcon;
			pcs.firePropertyChange("smallIcon", old, smallIcon);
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

	public void addPropertyChangeListener(String propertyName,
		PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName,
		PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(propertyName, listener);
	}

	public String getStepMessage()
	{
		return stepMessage;
	}

	/**
	 * Unlike the other setters this fires no event, so listeners on this step are not told of a
	 * new message.
	 */
	public void setStepMessage(String stepMessage)
	{
		this.stepMessage = stepMessage;
	}
}
