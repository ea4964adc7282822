package ie.galrirel.common;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event thread. get() waits for the
 * result.
 */
public abstract class SwingWorker
{
	private Object value;
	private Throwable thrown;
	private Thread thread;

	/**
	 * The work, run off the event thread. Its return value is given by get().
	 */
	public abstract Object construct();

	/**
	 * Runs on the event thread after construct() has returned normally.
	 */
	public void finished()
	{
	}

	public void start()
	{
		thread = new Thread(new Runnable() {
			public void run()
			{
				try
				{
					value = construct();
				}
				catch (RuntimeException e)
				{
					thrown = e;
					throw e;
				}
				catch (Error e)
				{
					thrown = e;
					throw e;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run()
					{
						finished();
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Waits for construct() to end and returns its value; rethrows what construct() threw.
	 */
	public Object get()
	{
		while (thread != null && thread.isAlive())
		{
			try
			{
				thread.join();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return null;
			}
		}
		if (thrown instanceof RuntimeException)
			throw (RuntimeException) thrown;
		if (thrown instanceof Error)
			throw (Error) thrown;
		return value;
	}
}
