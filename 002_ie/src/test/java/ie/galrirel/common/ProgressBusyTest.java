/*
 * Creates one shown master JFrame and registers it with Helper.setMasterFrame, because the glass
 * pane and several dialogs attach to it. Tasks run through DefaultTaskRunContext,
 * DlgProgressMonitor, ModalWaitMessage, ModalMessage and DCSSwingWorker. The tests check that the
 * progress window shows during the work and is gone afterwards. A failure must be rethrown or must
 * still close its dialog, and a cancel must reach the task or its callback. busy and free must
 * nest like a counter.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.ModalMessage;
import ie.galrirel.common.task.DefaultTaskRunContext;
import ie.galrirel.common.task.DlgProgressMonitor;
import ie.galrirel.common.task.IProgressMonitor;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Task runners, progress windows, busy glass pane and the wait/cancel dialogs. */
public class ProgressBusyTest
{
	static JFrame master;

	@BeforeClass
	public static void master() throws Exception
	{
		// Built and shown on the event thread through Gui.call, which also returns the frame to
		// the test thread.
		master = call(() -> { JFrame f = new JFrame("master"); f.setSize(300, 200); f.setVisible(true); return f; });
		edt(() -> Helper.setMasterFrame(master));
	}

	@AfterClass
	public static void close() throws Exception
	{
		edt(master::dispose);
	}

	@Test
	public void taskRunContextRunsTaskBehindDialogAndRethrows() throws Exception
	{
		JPanel p = new JPanel();
		edt(() -> master.getContentPane().add(p));
		DefaultTaskRunContext ctx = new DefaultTaskRunContext(p);
		IProgressMonitor[] seen = new IProgressMonitor[1];
		boolean[] shown = new boolean[1];
		// run from the event thread, as a screen's action does
		call(() -> { ctx.run(m -> { seen[0] = m; m.taskStarted("Counting", 10); m.setWorkDone(5); shown[0] = ((JDialog) m).isShowing(); }, true); return null; });
		assertTrue(shown[0]);
		assertFalse(((JDialog) seen[0]).isShowing());

		RuntimeException boom = new RuntimeException("boom");
		try
		{
			// Gui.call wraps a thrown exception in InvocationTargetException; assertSame proves
			// run rethrew the very instance the task threw.
			call(() -> { ctx.run(m -> { throw boom; }, false); return null; });
			fail();
		}
		catch (InvocationTargetException e)
		{
			assertSame(boom, e.getCause());
		}
	}

	@Test(timeout = 10000)
	public void progressMonitorDialogRunsAndCancels() throws Exception
	{
		// a quick task run from the event thread used to leave the dialog open for good
		for (int i = 0; i < 5; i++)
		{
			DlgProgressMonitor quick = call(DlgProgressMonitor::new);
			// isDisplayable false means the dialog was disposed, not merely hidden. Five rounds
			// make a quick task from the event thread repeat the case.
			call(() -> { quick.run(m -> m.setWorkDone(1)); return null; });
			assertFalse(quick.isDisplayable());
		}
		// a task that fails closes the dialog too
		DlgProgressMonitor failing = call(DlgProgressMonitor::new);
		call(() -> { failing.run(m -> { throw new IllegalStateException("fails"); }); return null; });
		assertFalse(failing.isDisplayable());

		DlgProgressMonitor dlg = call(DlgProgressMonitor::new);
		// Modal, so run blocks the test thread until the task ends; the Cancel press therefore has
		// to come from another thread.
		dlg.setModal(true);
		boolean[] cancelled = new boolean[1];
		new Thread(() -> {
			// Any failure is swallowed: the task below then never sees a cancel, and the 10 s
			// timeout fails the test.
			try { click(window(w -> w == dlg), "Cancel"); } catch (Exception e) { }
		}).start();
		dlg.run(m -> {
			m.taskStarted("Waiting", 0);
			// A total of 0 gives no known amount of work; the task spins only until the monitor
			// reports the cancel.
			while (!m.isCancelled())
				Thread.yield();
			cancelled[0] = true;
		});
		assertTrue(cancelled[0]);
		until("disposed", () -> !dlg.isDisplayable());
	}

	@Test
	public void glassPaneBusyAndFreeNest() throws Exception
	{
		assertTrue(master.getGlassPane() instanceof GlassPane);
		// Two busy calls need two frees, so the glass pane stays visible after the first free.
		Helper.busy();
		Helper.busy();
		Helper.free();
		assertTrue(master.getGlassPane().isVisible());
		Helper.free();
		assertFalse(master.getGlassPane().isVisible());
	}

	@Test
	public void waitAndMessageDialogsRunTheirTask() throws Exception
	{
		boolean[] ran = new boolean[1];
		ModalWaitMessage wait = call(() -> new ModalWaitMessage("Please wait", () -> ran[0] = true));
		// runMe is called on the event thread; the task has run by the time it returns, and the
		// dialog is then disposed.
		edt(wait::runMe);
		assertTrue(ran[0]);
		until("wait disposed", () -> !wait.isDisplayable());

		ModalMessage msg = call(() -> new ModalMessage("Working", () -> { throw new IllegalStateException("fails"); }));
		try
		{
			// The task's IllegalStateException comes back as the cause of a RuntimeException from
			// run.
			call(() -> { msg.run(); return null; });
			fail();
		}
		catch (RuntimeException e)
		{
			assertEquals("fails", e.getCause().getMessage());
		}
	}

	@Test
	public void cancelDialogsCallCancellable() throws Exception
	{
		boolean[] cancelled = new boolean[2];
		// invokeLater, so that showing the dialog cannot block the test thread if it is modal.
		SwingUtilities.invokeLater(() -> new DlgCancel(() -> cancelled[0] = true).setVisible(true));
		JDialog d = (JDialog) window(x -> x instanceof DlgCancel);
		click(d, "Cancel");
		assertTrue(cancelled[0]);
		// After Cancel the button is disabled, so the callback cannot be triggered again from it.
		assertFalse(button(d, "Cancel").isEnabled());
		edt(d::dispose);

		DlgCancelWithTable t = call(() -> new DlgCancelWithTable(() -> cancelled[1] = true));
		// One row of four cells; column 3 reads back as "R1".
		edt(() -> t.addToModel(new java.util.Vector<>(java.util.Arrays.asList(new java.util.Vector<>(java.util.Arrays.asList("Done", "C1", "D1", "R1"))))));
		assertEquals("R1", find(t.getContentPane(), javax.swing.JTable.class).getValueAt(0, 3));
		SwingUtilities.invokeLater(() -> t.setVisible(true));
		window(x -> x == t);
		click(t, "Cancel");
		assertTrue(cancelled[1]);
		edt(t::dispose);
	}

	@Test
	public void swingWorkerShowsProgressDialogAndBusyPane() throws Exception
	{
		boolean[] during = new boolean[2], post = new boolean[1];
		DCSSwingWorker worker = new DCSSwingWorker(true) {
			public Object nonGui()
			{
				try
				{
					// Runs on the worker thread while the task is in progress. It waits for a
					// showing ProgressDialog and then records whether the glass pane is visible,
					// so both flags show what was on screen during the work.
					until("progress", () -> {
						for (Window w : Window.getWindows())
							if (w instanceof ProgressDialog && w.isShowing())
								return during[0] = true;
						return false;
					});
					during[1] = master.getGlassPane().isVisible();
				}
				catch (Exception e) { }
				return null;
			}

			public void postGui() { post[0] = true; }
		};
		edt(worker::go);
		until("post", () -> post[0]);
		assertTrue(during[0] && during[1]);
		// Once postGui has run, the busy glass pane must be hidden again.
		assertFalse(master.getGlassPane().isVisible());
	}

	@Test
	public void internalFrameProgressorShowsStatus() throws Exception
	{
		DCSInternalFrame s = call(() -> new DCSInternalFrame() {});
		edt(s::displayProgressor);
		assertTrue(s.progressor.isShowing());
		s.setProgressStatus("Loading");
		// The status is set from the test thread, so the label is polled until it shows the new
		// text.
		until("status", () -> "Loading".equals(status(s.progressor)));
		edt(s::hideProgressor);
		assertFalse(s.progressor.isShowing());
	}

	/**
	 * Looks only at direct children and returns the first JLabel's text, or null if there is none.
	 */
	private static String status(java.awt.Container c)
	{
		for (java.awt.Component k : c.getComponents())
			if (k instanceof javax.swing.JLabel)
				return ((javax.swing.JLabel) k).getText();
		return null;
	}
}
