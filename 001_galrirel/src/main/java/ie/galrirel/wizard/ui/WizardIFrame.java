/*
 * Shows a wizard's panel in a 500 by 400 internal frame and closes it when the wizard's "cancel"
 * and "finish" events call for it.
 */
package ie.galrirel.wizard.ui;

import ie.galrirel.JData.Helper;
import ie.galrirel.common.DCSInternalFrame;
import ie.galrirel.wizard.AbstractWizard;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

public class WizardIFrame extends DCSInternalFrame implements PropertyChangeListener
{
	private AbstractWizard wizard;
	
	public WizardIFrame(AbstractWizard wizard)
	{
		setWizard(wizard);
		setLayout(new BorderLayout());
		add(new WizardPanel(getWizard()), BorderLayout.CENTER);
		
		setClosable(true);
		setResizable(true);
		setSize(500,400);
		setTitle(wizard.getDescription());
		
		// Building the panel only moves the wizard to its first step, so that step's initialise is
		// called here.
		wizard.getSteps()[0].initialise();
	}
	
	/*
	 * Accessors 
	 */
	public AbstractWizard getWizard()
	{
		return wizard;
	}
	public void setWizard(AbstractWizard wizard)
	{
		this.wizard = wizard;
		wizard.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// On cancel the user is asked to confirm, and the frame stays open if they answer No.
		if(event.getPropertyName() == "cancel")
		{
			if(Helper.msgBoxYesNo(this, "Are you sure you want to quit the process?", "Confirm?") == JOptionPane.YES_OPTION)
			{
				setVisible(false);
				dispose();
			}
		}
		
		if(event.getPropertyName() == "finish")
		{
			// The finish event carries a Boolean result; errors are reported but leave the frame
			// open, and only success closes it.
			boolean ok = (Boolean)event.getNewValue(); 
			Helper.msgBoxI(this, "Completed " + (ok ? "ok!" : "with errors!"), wizard.getDescription());
			
			if (ok)
			{	
				setVisible(false);
				dispose();
			}
		}
	}
}
