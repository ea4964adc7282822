package ie.galrirel.common;

/**
 * A status text and how long it is meant to show, in milliseconds.
 */
public interface StatusMessage
{
	String getText();

	long getTimeout();
}
