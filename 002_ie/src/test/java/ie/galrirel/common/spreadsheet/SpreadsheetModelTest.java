/*
 * Writes small workbooks with Apache POI to temporary .xls files and reads them back through
 * SpreadsheetModel. Model column 0 is expected to hold the sheet row number, counted from 1. Sheet
 * column A is model column 1, and later columns are named by letter. The typed getters are called
 * with model row and column, including that shift.
 */
package ie.galrirel.common.spreadsheet;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** SpreadsheetModel over a small .xls written here. */
public class SpreadsheetModelTest
{
	/**
	 * The workbook goes to a temporary file because SpreadsheetModel opens its input by path; the
	 * file is removed when the JVM exits.
	 */
	static SpreadsheetModel load(HSSFWorkbook wb) throws Exception
	{
		File f = File.createTempFile("sheet", ".xls");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		wb.write(out);
		out.close();
		return new SpreadsheetModel(f.getPath());
	}

	@Test
	public void readsSheet() throws Exception
	{
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("s");
		HSSFRow r = sheet.createRow(0);
		r.createCell(0).setCellValue("Item");
		r.createCell(1).setCellValue("Qty");
		r = sheet.createRow(1);
		r.createCell(0).setCellValue("Nails");
		r.createCell(1).setCellValue(2.5);
		sheet.createRow(2).createCell(1).setCellValue(7);	// data in the last column only
		// A row with no cells is expected not to count, giving three rows rather than four.
		sheet.createRow(3);

		SpreadsheetModel m = load(wb);
		assertEquals(3, m.getRowCount());
		// Three columns: the row number plus sheet columns A and B.
		assertEquals(3, m.getColumnCount());
		assertEquals("B", m.getColumnName(2));
		// Model row 1 is sheet row 2, so its row-number column reads "2".
		assertEquals("2", m.getValueAt(1, 0));
		assertEquals("Nails", m.getStringFromModel(1, 1));
		// 2.5 reads as a BigDecimal with two decimals, "2.50", and its integer reading is 3.
		assertEquals(new BigDecimal("2.50"), m.getBigDecimalFromModel(1, 2));
		assertEquals(Integer.valueOf(3), m.getIntegerFromModel(1, 2));
		assertEquals(7, m.getIntFromModel(2, 2));
	}

	@Test
	public void readsFormulaResults() throws Exception
	{
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow r = wb.createSheet("s").createRow(0);
		r.createCell(0).setCellValue(2);
		HSSFCell text = r.createCell(1);
		text.setCellFormula("\"Qty \"&A1");
		HSSFCell number = r.createCell(2);
		number.setCellFormula("A1*3");
		// The formulas are evaluated before saving so that their results are stored in the file
		// for the model to read.
		wb.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(text);
		wb.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(number);

		SpreadsheetModel m = load(wb);
		// The text result sits in sheet column B, which is model column 2, and the numeric result
		// of 2 * 3 = 6 sits in model column 3.
		assertEquals("Qty 2", m.getStringFromModel(0, 2));
		assertEquals(6, m.getIntFromModel(0, 3));
	}
}
