package ie.galrirel.common.task;

/**
 * Receives the progress of a running task and tells it whether it was cancelled.
 */
public interface IProgressMonitor {

    public void taskStarted(String taskName, int max);

    public void taskFinished();

    public void setWorkDone(int work);

    public void changeMessage(String newMessage);

    public void setCancelled(boolean cancelled);

    public boolean isCancelled();
}
