package ie.galrirel.common.wizard;

import ie.galrirel.common.PnlTitleArea;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

/**
 * A nicer version of the StepsPanel.
 */
public class WizardTitleAreaPanel extends PnlTitleArea
{

	private IWizardModel wizardModel; //set with the setter

	/**
	 * Any property change on the model redraws the title area.
	 */
	private PropertyChangeListener pcl = new PropertyChangeListener(){
      public void propertyChange(PropertyChangeEvent e)
      {
         update();
      }
  };

	private void initComponents()
	{
		setLayout(new BorderLayout());
	}

	/**
	 * Getter for property wizardModel.
	 * @return Value of property wizardModel.
	 */
	public IWizardModel getWizardModel()
	{
		return wizardModel;
	}

	/**
	 * Setter for property wizardModel.
	 * @param wizardModel New value of property wizardModel.
	 */
	public void setWizardModel(IWizardModel wizardModel)
	{
		if (this.wizardModel != null)
			this.wizardModel.removePropertyChangeListener(pcl);
		
		this.wizardModel = wizardModel;
		// The new model must not be null; it is used here without a check.
		wizardModel.addPropertyChangeListener(pcl);
		update();
	}

	/**
	 * Shows the title, message and icon of the active step.
	 */
	private void update()
	{
		blank();
		
		IWizardStep[] steps = wizardModel.getSteps();
		
		for(int i = 0; i < steps.length; i++)
		{
			// Needs a non-null active step; matches by equals.
			if (wizardModel.getActiveStep().equals(steps[i]))
			{
				super.setMessage(steps[i].getStepMessage());
				super.setIcon(steps[i].getBigIcon());
				super.setTitle(steps[i].getStepName());			
			}
		}
	}
	
	private void blank()
	{
		super.setMessage("");
		super.setIcon(null);
		super.setTitle("");	
	}

   /** Main for unit testing only. */
   public static void main(String[] args)
   {
       javax.swing.JDialog dlg = new javax.swing.JDialog();
      WizardTitleAreaPanel wpt = new WizardTitleAreaPanel();
      
      dlg.getContentPane().setLayout(new BorderLayout());
      dlg.getContentPane().add(wpt, BorderLayout.CENTER);
      wpt.setTitle("title of the dialog");
      wpt.setMessage(
          "HaHa.com the Best Jokes and Fun on the Net!"
              + "The Best Jokes on the Net."
              + "www.haha.com/ - 82k - Cached - Similar pages"
              + "Witze, lustige Texte, SMS-Sprüche, Onlinespiele, täglich neues.. ... - [ Translate this page ]"
              + "www.haha.at. » Home. » Witze. » SMS-Sprüche. » Lustige Texte. » Downloads. »Onlinespiele. » ePostkarten. » Gästebuch. » T-Shirtshop. ..."
              + "www.haha.at/ - 20k - 16 Jan 2005 - Cached - Similar pages");
      dlg.pack();
      // The title area's preferred width is 0, so pack alone leaves the dialog 0 pixels wide.
      dlg.setSize(500, dlg.getHeight());
      dlg.show();
   }
}
