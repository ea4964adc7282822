package ie.galrirel.license;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Holds a licence while a window or internal frame is open: it requests and uses one, named
 * after the window's class, on opening and releases it on closing. A window refused a licence
 * is disposed.
 */
public class LicenseAdapter extends WindowAdapter implements InternalFrameListener
{
	private static Logger log = Logger.getLogger("License");

	private ClientLicenseManager.LicenseHandle handle = null;

	public LicenseAdapter()
	{
	}

	/** Returns false when no licence could be had; any failure of the request counts as a refusal. */
	private boolean acquire(Object window)
	{
		ClientLicenseManager manager = ClientLicenseManager.getInstance();
		try
		{
			handle = manager.requestLicense(window.getClass().getName());
			manager.useLicense();
			return true;
		}
		catch (Exception e)
		{
			log.warning("No licence for " + window.getClass().getName() + ": " + e.getMessage());
			return false;
		}
	}

	private void release()
	{
		if (handle == null)
			return;
		try
		{
			handle.release();
		}
		catch (ClientLicenseException e)
		{
			log.warning(e.getMessage());
		}
		handle = null;
	}

	public void windowOpened(WindowEvent e)
	{
		Window w = e.getWindow();
		if (!acquire(w))
			w.dispose();
	}

	public void windowClosed(WindowEvent e)
	{
		release();
	}

	public void internalFrameOpened(InternalFrameEvent e)
	{
		final JInternalFrame f = e.getInternalFrame();
		// The frame is made visible only after this event, so a refused frame is disposed after that.
		if (!acquire(f))
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { f.dispose(); }
			});
	}

	public void internalFrameClosed(InternalFrameEvent e)
	{
		release();
	}

	public void internalFrameClosing(InternalFrameEvent e)		{}
	public void internalFrameIconified(InternalFrameEvent e)	{}
	public void internalFrameDeiconified(InternalFrameEvent e)	{}
	public void internalFrameActivated(InternalFrameEvent e)	{}
	public void internalFrameDeactivated(InternalFrameEvent e)	{}
}
