package ie.galrirel.common.wizard;

/**
 * A wizard: holds its model and is finished or cancelled by its actions.
 */
public interface IWizard
{
	public IWizardModel getWizardModel();

	public void setModel(IWizardModel model);

	public boolean finish();

	public void cancel();
}
