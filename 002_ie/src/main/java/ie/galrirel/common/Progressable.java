package ie.galrirel.common;

/**
 * A sink for the progress of background work, handed to a DCSSwingWorker.
 */
public interface Progressable
{
}
