package ie.galrirel.wizard;

/**
 * A wizard that can be finished.
 */
public interface Wizard
{
	/**
	 * @return true when the work completed ok
	 */
	public boolean finish();
}
