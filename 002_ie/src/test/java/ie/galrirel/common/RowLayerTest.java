/*
 * Exercises the row layer against each test database section. Rows of java_columns are inserted,
 * loaded by a key map, updated and deleted. The stored preferred_size is expected to reach a
 * JTable column through DCSUtils.setTableStandards. Other checks cover zero for unset numeric
 * columns, the text form of a timestamp column, a model built from a result set with a SQL null,
 * and the fallback of an integer property that does not parse.
 */
package ie.galrirel.common;

import static org.junit.Assert.*;

import ie.galrirel.JData.TestDB;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The older row layer (DBTable through ConnectDB) and DCSProperties. */
public class RowLayerTest {

	@Test
	public void javaColumnsLoadUpdateDelete() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			// Removing any Customer row first means each section's run starts from the same state,
			// whatever an earlier run left behind.
			DCSUtils.executeStatement("delete from java_columns where name = 'Customer'");
			JavaColumns jc = new JavaColumns();
			jc.setString("name", "Customer");
			jc.setInteger("preferred_size", 120);
			jc.setInteger("maximum_size", 0);
			jc.setInteger("minimum_size", 0);
			jc.insert();
			HashMap key = new HashMap();
			key.put("name", "Customer");
			// Loading through the key map reads the row back from the database, so the asserted
			// 120 is what insert stored, not the value still held in memory.
			jc = new JavaColumns(key);
			assertEquals(120, jc.getInt("preferred_size"));
			jc.setInteger("preferred_size", 80);
			jc.update();

			JTable table = new JTable(new DefaultTableModel(new Object[] { "Customer" }, 1));
			// The column header "Customer" matches the java_columns name, and the updated
			// preferred_size of 80 is expected as that column's preferred width.
			DCSUtils.setTableStandards(table);
			assertEquals(80, table.getColumnModel().getColumn(0).getPreferredWidth());

			// delete returns the number of rows removed, and exactly one is expected.
			assertEquals(1, jc.delete());
			try {
				new JavaColumns(key);
				fail("deleted row loaded");
			} catch (DCException e) {
				// Loading a key that has no row throws DCException, with the
				// NO_ROWS_RETURNED_ERROR text as its message.
				assertEquals(DCSError.NO_ROWS_RETURNED_ERROR.toString(), e.getMessage());
			}
		}
	}

	@Test
	public void updateBackToLoadedValue() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			DCSUtils.executeStatement("delete from java_columns where name = 'Supplier'");
			// The row is written with plain SQL so that the JavaColumns loaded below starts with
			// 120 as its loaded value.
			DCSUtils.executeStatement("insert into java_columns (name, preferred_size) values ('Supplier', 120)");
			HashMap key = new HashMap();
			key.put("name", "Supplier");
			JavaColumns jc = new JavaColumns(key);
			jc.setInteger("preferred_size", 80);
			jc.update();
			// Setting the value back to the one first loaded still has to be written: the reload
			// after this update expects 120, not 80.
			jc.setInteger("preferred_size", 120);
			jc.update();
			assertEquals(120, new JavaColumns(key).getInt("preferred_size"));
			jc.delete();
		}
	}

	@Test
	public void emptyNumbersReadZero() throws Exception {
		TestDB.connect("POSTGRES");
		JavaColumns jc = new JavaColumns();
		// A fresh JavaColumns with nothing set is expected to read 0 from its numeric columns
		// rather than fail.
		assertEquals(0, jc.getInt("maximum_size"));
		assertEquals(0, jc.getShort("minimum_size"));
	}

	@Test
	public void timestampKeepsWholeValue() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			// The anonymous subclass only picks the table through setTableName; no row is loaded,
			// and a column is just set and read back.
			DBTable version = new DBTable() {
				protected void setTableName() {
					tableName = "dcssqlversion";
				}
			};
			version.setColumn("tstamp", Timestamp.valueOf("2024-05-06 07:08:09"));
			// The column returns the timestamp as text in Timestamp.toString form, keeping the
			// fractional ".0".
			assertEquals("2024-05-06 07:08:09.0", version.getColumn("tstamp"));
		}
	}

	@Test
	public void tableModelFromNullsAndShortNames() throws Exception {
		TestDB.connect("POSTGRES");
		ResultSet rs = DCSUtils.getRecords("select 1 as id, cast(null as integer) as qty");
		// buildTM is given the columns to read, a list naming qty, and the headers; column 1 is
		// expected to be typed Integer while its SQL null stays null.
		DCSTableModel tm = DBTable.buildTM(rs, new String[] { "id", "qty" }, new String[] { "qty" }, new String[] { "Id", "Qty" });
		DCSUtils.killResultSet(rs);
		assertEquals(Integer.class, tm.getColumnClass(1));
		assertEquals(null, tm.getValueAt(0, 1));
	}

	@Test
	public void intPropertyDefault() {
		DCSProperties.setProperty("report.copies", "abc");
		// "abc" is not an int, so the default of 7 passed in is expected back.
		assertEquals(7, DCSProperties.getIntProperty("report.copies", 7));
	}
}
