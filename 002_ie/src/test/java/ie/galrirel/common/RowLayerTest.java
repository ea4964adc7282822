package ie.galrirel.common;

import static org.junit.Assert.*;

import ie.galrirel.JData.TestDB;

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
			DCSUtils.executeStatement("delete from java_columns where name = 'Customer'");
			JavaColumns jc = new JavaColumns();
			jc.setString("name", "Customer");
			jc.setInteger("preferred_size", 120);
			jc.setInteger("maximum_size", 0);
			jc.setInteger("minimum_size", 0);
			jc.insert();
			HashMap key = new HashMap();
			key.put("name", "Customer");
			jc = new JavaColumns(key);
			assertEquals(120, jc.getInt("preferred_size"));
			jc.setInteger("preferred_size", 80);
			jc.update();

			JTable table = new JTable(new DefaultTableModel(new Object[] { "Customer" }, 1));
			DCSUtils.setTableStandards(table);
			assertEquals(80, table.getColumnModel().getColumn(0).getPreferredWidth());

			assertEquals(1, jc.delete());
			try {
				new JavaColumns(key);
				fail("deleted row loaded");
			} catch (DCException e) {
				assertEquals(DCSError.NO_ROWS_RETURNED_ERROR.toString(), e.getMessage());
			}
		}
	}

	@Test
	public void intPropertyDefault() {
		DCSProperties.setProperty("report.copies", "abc");
		assertEquals(7, DCSProperties.getIntProperty("report.copies", 7));
	}
}
