/*
 * Drives IfrmEnquiry over a test Enquiry whose process reads the enquiry_names table in
 * PostgreSQL. Rows go into a DCSTableModel with name as a shadow column, and that model is wrapped
 * by a TableSorter. The test checks the confirmation asked after 1000 rows, header-click sorting
 * and that the report actions use the sorter. The search helper clicks Search on the event thread,
 * answers the dialog and polls the row count.
 */
package ie.galrirel.beans.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ie.galrirel.common.Gui;
import java.awt.event.MouseEvent;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.beans.BeanWidgetsTest;
import ie.galrirel.beans.ReportAction;
import ie.galrirel.common.DCSReportJfree8;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.TableSorter;

/** The enquiry screen over a table of its own in the test PostgreSQL database. */
public class EnquiryTest
{
	static class Enquiry implements IEnquiry
	{
		/**
		 * One shown pair, id and name, plus a hidden name column filled by addDataRow.
		 */
		final DCSTableModel model = new DCSTableModel(new String[] { "Id", "Name" }, new Class[] { Integer.class, String.class },
				new String[] { "Name" }, new Class[] { String.class });
		final TableSorter sorter = new TableSorter(model);
		/**
		 * String values are trimmed, so char(8) 'n1000', which PostgreSQL pads to eight
		 * characters, arrives as "n1000".
		 */
		final AbstractEnquiryProcess process = new AbstractEnquiryProcess(new IConverter[] { new AbstractEnquiryProcess.StringTrimmer() },
				new Class[] { String.class })
		{
			public TableModel getTM() { return sorter; }
			protected String buildSQL() { return "select id, name from enquiry_names"; }
			protected void addDataRow(Object[] row) { model.addDataRow(row, new Object[] { row[1] }); }
			protected void clearTM() { model.removeAllDataRows(); }
			public void reset() {}
		};
		public JComponent getGUI() { return new JPanel(); }
		public AbstractEnquiryProcess getEnquiryProcess() { return process; }
		public void prepareProcess() {}
		public String getEnquiryName() { return "Test"; }
		public DCSReportJfree8 getReport() { return new DCSReportJfree8(); }
	}

	/**
	 * Counts confirm calls made through the frame subclass below.
	 */
	private int asked;

	private void search(IfrmEnquiry frame, String answer, int rows) throws Exception
	{
		SwingUtilities.invokeLater(() -> Gui.find(frame, AbstractButton.class, new ArrayList<>()).stream()
				.filter(b -> "Search".equals(b.getText())).findFirst().get().doClick());
		BeanWidgetsTest.answer(answer);
		// Loading runs asynchronously, so the row count is polled for about five seconds before
		// the final assert.
		for (int i = 0; i < 500 && frame.getTable().getRowCount() != rows; i++)
			Thread.sleep(10);
		assertEquals(rows, frame.getTable().getRowCount());
	}

	@Test
	public void searchFillsSortableTableAndAsksOnceAfter1000Rows() throws Exception
	{
		Configuration.create("config.ini");
		DBConnection.newConnection("POSTGRES");
		Statement s = DBConnection.getConnection().createStatement();
		s.executeUpdate("drop table if exists enquiry_names");
		s.executeUpdate("create table enquiry_names (id integer, name char(8))");
		// 1002 rows put the result just past the 1000-row point at which the frame asks.
		s.executeUpdate("insert into enquiry_names select g, 'n' || g from generate_series(1, 1002) g");
		s.close();
		Enquiry enquiry = new Enquiry();
		IfrmEnquiry[] frame = new IfrmEnquiry[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new IfrmEnquiry(enquiry)
		{
			public boolean confirm() { asked++; return super.confirm(); }
		});
		search(frame[0], "Yes", 1002);
		assertEquals(1, asked);
		// Answering No stops the load at 1000 rows; each search asks exactly once.
		search(frame[0], "No", 1000);
		assertEquals(2, asked);

		JTable table = frame[0].getTable();
		SwingUtilities.invokeAndWait(() -> {
			// Two header clicks on column 0 leave it in the order the asserts show, with the
			// highest loaded id, 1000, first.
			for (int click = 0; click < 2; click++)
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
						0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(1000, table.getValueAt(0, 0));
		assertEquals("n1000", table.getValueAt(0, 1));
		// The shadow value follows its row through the sorter.
		assertEquals("n1000", enquiry.sorter.getShadowValueAt(0, 0));

		for (AbstractButton b : Gui.find(frame[0], AbstractButton.class, new ArrayList<>()))
			if (b.getAction() instanceof ReportAction)
			{
				assertTrue(b.isEnabled());
				// Report actions are enabled and report on the sorter, so a report keeps the
				// sorted order.
				assertSame(enquiry.sorter, ((ReportAction) b.getAction()).getReportable().getReport().getTableModel());
			}
		frame[0].dispose();
	}
}
