package ie.galrirel.common.task;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs a monitorable task; a failure of the task comes back wrapped.
 */
public interface ITaskRunContext {

    public void run(IMonitorableTask task, boolean cancelable) throws InvocationTargetException;
}
