package ie.galrirel.wizard;

public interface Processable
{
	/**
	 * The work, run off the event thread.
	 */
	public void process();
}
