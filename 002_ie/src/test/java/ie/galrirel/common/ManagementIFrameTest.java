/*
 * Drives Mgmt, a DCSManagementIFrame whose hooks record each call, and for build and post the
 * thread it ran on, into a list the test reads. loadModel must build off the event thread. In
 * OK/Cancel mode, OK runs preProcess, process and then postProcess on the event thread, and stops
 * after preProcess when it returns false. Cancel closes the frame, and Delete asks before it
 * passes the selected rows on.
 */
package ie.galrirel.common;

import static ie.galrirel.common.Gui.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

/** The table-management frame and the classic SwingWorker under it. */
public class ManagementIFrameTest
{
	static class Mgmt extends DCSManagementIFrame
	{
		boolean pre = true;
		/**
		 * Synchronized because the hooks add from worker and event threads while the test thread
		 * reads and clears.
		 */
		final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		int[] deleted;

		public void init() {}
		public void deleteRows(int[] rows) { deleted = rows; }
		public TableModel buildModel() { calls.add("build " + SwingUtilities.isEventDispatchThread()); return new DefaultTableModel(new Object[][] { { "a" }, { "b" } }, new Object[] { "x" }); }
		public void process() { calls.add("process"); }
		public boolean preProcess() { calls.add("pre"); return pre; }
		public void postProcess() { calls.add("post " + SwingUtilities.isEventDispatchThread()); }
	}

	@Test
	public void loadsOnWorkerAndOkRunsPreProcessPost() throws Exception
	{
		Mgmt m = call(Mgmt::new);
		TableModel model = m.loadModel();
		assertEquals(2, model.getRowCount());
		// "build false" proves buildModel ran off the event dispatch thread.
		assertEquals("build false", m.calls.get(0));

		edt(() -> m.setMode(DCSManagementIFrame._MODE_OK_CANCEL));
		m.calls.clear();
		click(m, "OK");
		// postProcess is appended asynchronously, so the test waits for the third entry instead of
		// asserting at once.
		until("post", () -> m.calls.size() == 3);
		assertEquals(Arrays.asList("pre", "process", "post true"), m.calls);

		// OK stops when preProcess says no
		m.pre = false;
		m.calls.clear();
		click(m, "OK");
		// A fixed pause gives process and post the chance to appear; absence is only shown for
		// these 100 ms.
		Thread.sleep(100);
		assertEquals(Arrays.asList("pre"), m.calls);
	}

	@Test
	public void addOkCancelShowsItsPanelAndButtonsClose() throws Exception
	{
		Mgmt m = call(Mgmt::new);
		assertNull(button(m, "OK"));
		// addOkCancel adds its panel
		edt(m::addOkCancel);
		assertNotNull(button(m, "OK"));
		click(m, "Cancel");
		assertTrue(m.isClosed());

		// This frame never had addOkCancel called, yet it has a Cancel button that closes it.
		Mgmt c = call(Mgmt::new);
		click(c, "Cancel");
		assertTrue(c.isClosed());
	}

	@Test
	public void deleteAsksFirst() throws Exception
	{
		Mgmt m = call(Mgmt::new);
		edt(() -> { m.setModel(m.buildModel()); m.getTable().setRowSelectionInterval(1, 1); });
		// "No" must leave deleted untouched; only the later "Yes" should pass row 1 to deleteRows.
		for (String answer : new String[] { "No", "Yes" })
		{
			// invokeLater, because the confirmation dialog is modal and would block the caller.
			SwingUtilities.invokeLater(() -> m.new Delete().actionPerformed(null));
			JDialog ask = (JDialog) window(w -> w instanceof JDialog && "Delete?".equals(((JDialog) w).getTitle()));
			click(ask, answer);
			until("closed", () -> !ask.isShowing());
		}
		// An empty event-thread task flushes pending events, so the Yes handler has finished
		// before deleted is read.
		edt(() -> {});
		assertArrayEquals(new int[] { 1 }, m.deleted);
	}
}
