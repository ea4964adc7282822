package ie.galrirel.common;

import java.util.EventListener;

/**
 * Receives the status messages published by UIUtilities, e.g. when the mouse enters a button.
 */
public interface StatusEventListener extends EventListener
{
	void displayMessage(StatusMessage message);

	void hideMessage(StatusMessage message);
}
