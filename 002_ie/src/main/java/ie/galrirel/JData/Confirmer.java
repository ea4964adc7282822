package ie.galrirel.JData;

/**
 * Asks the user whether a long-running load should go on.
 */
public interface Confirmer
{
	public boolean confirm();
}
