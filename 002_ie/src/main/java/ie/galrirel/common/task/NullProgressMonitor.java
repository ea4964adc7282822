/*
 * Progress monitor that discards every report and keeps only the cancelled flag, so a task that
 * polls isCancelled still sees what setCancelled last stored.
 */
package ie.galrirel.common.task;

/**
 * An implementation of a progress monitor that does nothing.
 */
public class NullProgressMonitor implements IProgressMonitor
{
    /**
     * Starts false, so no cancellation is seen until setCancelled(true).
     */
    private boolean cancelled = false;

    public void taskStarted(String taskName, int max)
    {
        
    }

    public void taskFinished()
    {
       
    }

    public void setWorkDone(int work)
    {
       
    }

    public void changeMessage(String newMessage)
    {
        
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }
}
