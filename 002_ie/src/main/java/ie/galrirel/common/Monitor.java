package ie.galrirel.common;

/**
 * Receives the progress of a long job.
 */
public interface Monitor
{
	public void progress(int max, int current);
}
