package ie.galrirel.common;

/**
 * Called by DlgCancel and DlgCancelWithTable when their Cancel button is pressed.
 */
public interface Cancellable
{
	void cancel();
}
