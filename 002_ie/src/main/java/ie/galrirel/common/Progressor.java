package ie.galrirel.common;

/**
 * Progress display of a window, such as DCSInternalFrame through its ProgressorWindow.
 */
public interface Progressor
{
	void progressIndeterminate(boolean b);

	void setProgressMaximum(int max);

	void setProgressZero();

	void incrementProgress();

	void setProgressStatus(String text);

	void displayProgressor();

	void hideProgressor();

	int getTimeout();
}
