/*
 * Builds DCSTableModels from queries and lists, with column codes in front of the names, and
 * exercises the table-model helpers. Helper.setMaxTableRows is global and limits how many rows a
 * build reads. That is why the first build holds 2 of the 3 rows and the appended build adds only
 * 1. The module part saves a real row, builds from it through the module EntityTable, and deletes
 * the row again.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.DCSModule;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.HelperTable;
import ie.galrirel.common.Period;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

/** Queries into DCSTableModel with the column codes, and the table-model helpers. */
public class TableModelTest {

	@Test
	public void buildFromQueries() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			Helper.executeUpdate("create table if not exists tm_rows (id integer, name char(10), amount decimal(10,3), flag smallint, d date, tm time)");
			Helper.executeUpdate("delete from tm_rows");
			for (int i = 1; i <= 3; i++)
				Helper.executeUpdate("insert into tm_rows values (" + i + ", 'n" + i + "', " + i + ".125, " + (i % 2) + ", '2024-0" + i + "-15', '10:3" + i + ":00')");

			// The codes turn values as the asserts show: the flag 1 into Boolean.TRUE, the amount
			// 1.125 into 1.13 with two places, the date 2024-01-15 into Period(2024, 1), and the
			// time 10:31:00 into "10:31".
			String[] cols = { "name", "<B>flag", "<BD2>amount", "<P>d", "<T>tm", "<U>" };
			String[] heads = { "Name", "Flag", "Amount", "Period", "Time", "Zero" };
			Helper.setMaxTableRows(2);
			// The id column is passed as a shadow column, so it can be read with getShadowValueAt
			// but is not shown.
			DCSTableModel tm = Helper.buildTM(Helper.executeQuery("select * from tm_rows order by id"), cols, new String[] { "id" }, heads);
			assertEquals(2, tm.getRowCount());
			assertEquals("n1", tm.getValueAt(0, 0));
			assertEquals(Boolean.TRUE, tm.getValueAt(0, 1));
			assertEquals(new BigDecimal("1.13"), tm.getValueAt(0, 2));
			assertEquals(new Period(2024, 1), tm.getValueAt(0, 3));
			assertEquals("10:31", tm.getValueAt(0, 4));
			assertEquals(2, ((Number) tm.getShadowValueAt(1, 0)).intValue());
			// Only rows 1 and 2 were loaded: 1.125 and 2.125 round to 1.13 and 2.13, which gives
			// 3.26.
			assertEquals(new BigDecimal("3.26"), Helper.sumBigDecimalColumn(tm, 2));
			Helper.setMaxTableRows(1);
			// With the cap at 1, the descending query adds only id 3, which becomes row 2.
			Helper.appendModel(tm, Helper.buildTM(Helper.executeQuery("select * from tm_rows order by id desc"), cols, new String[] { "id" }, heads));
			assertEquals(3, tm.getRowCount());
			assertEquals("n3", tm.getValueAt(2, 0));
			Helper.executeUpdate("insert into tm_rows (id, name) values (4, 'n4')");
			tm = Helper.buildTM(Helper.executeQuery("select * from tm_rows where id = 4"), cols, new String[] { "id" }, heads);
			// Row 4 has a null date and time, which the period and time codes must give as null
			// rather than fail on.
			assertNull(tm.getValueAt(0, 3));
			assertNull(tm.getValueAt(0, 4));
			Helper.executeUpdate("drop table tm_rows");

			DCSModule m = new DCSModule();
			m.setModuleName("INVOICES");
			m.setDescription("tm");
			m.setEnabled(true);
			m.save();
			Helper.setMaxTableRows(1);
			tm = Helper.buildTM2(Helper.executeQuery("select * from module where module_name = 'INVOICES'"),
					new String[] { "module_name", "<B>enabled" }, DCSModule.getET(), new String[] { "Name", "On" });
			// With the EntityTable passed, the shadow value is expected to equal the saved module
			// object itself.
			assertEquals(m, tm.getShadowValueAt(0, 0));
			// The lookup column is registered before the list is built; the <L>description code
			// then shows the value in the third column.
			DCSModule.getET().addLookupCol("description");
			List list = DCSModule.getET().buildListFromSQL("select * from module where module_name = 'INVOICES'");
			tm = Helper.buildTM(list, new String[] { "<M>getModuleName", "<B>enabled", "<L>description" },
					new String[] { "Name", "On", "Desc" }, DCSModule.getET());
			assertEquals("INVOICES", tm.getValueAt(0, 0));
			assertEquals(Boolean.TRUE, tm.getValueAt(0, 1));
			assertEquals("tm", tm.getValueAt(0, 2));
			DCSModule first = (DCSModule) list.get(0);
			first.setDescription("changed");
			// Refreshing with the changed object updates the shown row without another query.
			Helper.refreshDCSTableModel(tm, first);
			assertEquals("changed", tm.getValueAt(0, 2));
			// Marking the module deleted and saving it again removes the row that was saved
			// earlier, so the next section can insert INVOICES again.
			m.setDeleted();
			m.save();
		}
	}

	@Test
	public void tableModelHelpers() {
		DCSTableModel tm = new DCSTableModel(new String[] { "k", "a", "b" }, new Class[] { String.class, BigDecimal.class, BigDecimal.class });
		tm.addDataRow(new Object[] { "x", new BigDecimal("1.5"), new BigDecimal("2") });
		tm.addDataRow(new Object[] { "y", null, new BigDecimal("3") });

		// Column 0 is searched for "y", which is found in row 1.
		assertEquals(1, HelperTM.findRow(tm, 0, "y"));
		TableModel torn = HelperTM.tearModel(tm, 1, 1);
		// From 2 rows of 3 columns, the torn model has 4 rows, and the column name "b" appears as
		// a value at row 2, column 1.
		assertEquals(4, torn.getRowCount());
		assertEquals("b", torn.getValueAt(2, 1));

		// The custom cell wraps only column 0 text, and headers come out as TH cells.
		String html = HTMLHelper.buildHTMLTable(tm, null, false, null, new CustomHTMLTableCell() {
			public boolean isCustom(int col) {
				return col == 0;
			}

			public String getCustom(int row, int col, String text) {
				return "<B>" + text + "</B>";
			}
		});
		assertTrue(html.contains("<TH>k</TH>") && html.contains("<B>y</B>"));
		HashMap invalid = new HashMap();
		// Keys have the form cell:row:col, so this value is shown for row 1, column 0 in place of
		// x, and the apostrophe and angle brackets must be escaped in the value attribute.
		invalid.put("cell:1:0", "<b>'");
		html = HTMLHelper.buildHTMLTable(new DefaultTableModel(new Object[][] { { "O'Brien" }, { "x" } }, new Object[] { "Name" }), "", true, invalid, null);
		assertTrue(html, html.contains("value='O&#39;Brien'") && html.contains("value='&lt;b&gt;&#39;'"));

		final Object[] total = new Object[1];
		// The monitor adds up column 1 as BigDecimal; row 1 starts as null.
		HelperTable.attachColumnTotalMonitor(new JTable(tm), 1, BigDecimal.class, new HelperTable.ColumnTotalMonitor() {
			public void totalChanged(Object newTotal) {
				total[0] = newTotal;
			}
		});
		tm.setValueAt(new BigDecimal("2.5"), 1, 1);
		// After row 1 is set to 2.5, the total is 1.5 + 2.5 = 4.0.
		assertEquals(new BigDecimal("4.0"), total[0]);

		// A scale of 6 pads 1.5 out to six decimal places.
		assertEquals(new BigDecimal("1.500000"), Helper.cast2BigDecimal(Double.valueOf(1.5), 6));
	}
}
