package ie.galrirel.common.task;

/**
 * A task that reports its progress to a monitor.
 */
public interface IMonitorableTask {

    public void run(IProgressMonitor monitor);
}
