package ie.galrirel.common.wizard;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * One page of a wizard.
 */
public interface IWizardStep
{
	public JComponent getView();

	public String getStepName();

	public String getStepMessage();

	public Icon getBigIcon();

	public Icon getSmallIcon();

	/**
	 * @return false to keep the wizard on this step
	 */
	public boolean apply();
}
