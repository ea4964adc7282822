/*
 * Drives DCSReportJfree8 through TestReport and the ReportFixture helpers: preview in a modal
 * dialog, printing to TestPrinter, PDF saving, delimited and CSV text, and the report's custom
 * functions as they appear in CSV output. Dialogs that the code under test opens are answered from
 * another thread with clickLater or by waiting for the window, because the calls block until those
 * dialogs close. TestPrinter counts jobs and pages in static fields, so each print test zeroes
 * them first.
 */
package ie.galrirel.common;

import static ie.galrirel.common.ReportFixture.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.io.File;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.base.ReportPane;
import org.jfree.report.modules.output.table.csv.CSVTableProcessor;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DCSReportJfree8Test
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUp()
	{
		// The fixture's static configuration runs once, before any report is built.
		config();
	}

	@Test
	public void previewOpensModalDialogSizedByOrientation() throws Exception
	{
		TestReport r = new TestReport();
		r.previewPDFDialog();
		// previewPDFDialog returns while the dialog is showing, so the test waits for the window
		// and checks that it is the one the report holds.
		PreviewDialog dlg = waitForWindow(PreviewDialog.class);
		try
		{
			assertSame(dlg, r.myDialog);
			assertTrue(dlg.isModal());
			// 650 by 650 is the size expected for this report's orientation.
			assertEquals(new Dimension(650, 650), dlg.getSize());
			assertEquals("Test Report", r.report.getName());
		}
		finally
		{
			// closed once paginated: JFreeReport waits forever on a pagination that a close cuts off
			for (int i = 0; i < 200 && !dlg.getBase().getReportPane().isPaginated(); i++)
				Thread.sleep(50);
			// Disposed even if pagination has not finished after about ten seconds (200 waits of
			// 50 ms).
			dlg.dispose();
		}
	}

	@Test
	public void printHandsPaginatedPagesToPrinterJob() throws Exception
	{
		TestReport r = new TestReport();
		TestPrinter.jobs = TestPrinter.pages = 0;
		// Printing without a dialog succeeds, and the one-page report gives one page.
		assertTrue(r.printPDF(false));
		assertTrue(TestPrinter.last instanceof ReportPane);
		assertEquals(1, TestPrinter.last.getNumberOfPages());
		assertEquals(1, TestPrinter.pages);
		// With the dialog requested and Cancel clicked, printPDF returns false and starts no job,
		// so jobs stays at 1.
		clickLater("Cancel");
		assertFalse(r.printPDF(true));
		assertEquals(1, TestPrinter.jobs);
	}

	@Test
	public void savePDFWritesReport() throws Exception
	{
		File pdf = tmp.newFile("r.pdf");
		new TestReport().savePDF(pdf.getPath());
		String text = pdfText(pdf);
		assertTrue(text, text.contains("Test Report Title"));
		// The largest total must appear with two decimals, as 20000000.00.
		assertTrue(text, text.contains("20000000.00"));
	}

	@Test
	public void printVectorPrintsEachReportAfterOneDialog()
	{
		TestPrinter.jobs = TestPrinter.pages = 0;
		Vector reports = new Vector();
		reports.add(new TestReport());
		reports.add(new TestReport());
		// One Print click covers both reports: two jobs, one page each.
		clickLater("Print");
		DCSReportJfree8.printPDF(reports);
		assertEquals(2, TestPrinter.jobs);
		assertEquals(2, TestPrinter.pages);
	}

	@Test
	public void printVectorCancelledPrintsNothing()
	{
		TestPrinter.jobs = 0;
		Vector reports = new Vector();
		reports.add(new TestReport());
		reports.add(new TestReport());
		// Cancelling the single dialog skips every report in the vector.
		clickLater("Cancel");
		DCSReportJfree8.printPDF(reports);
		assertEquals(0, TestPrinter.jobs);
	}

	@Test
	public void reportThatFailsToParseIsLeftUnset()
	{
		TestReport r = new TestReport();
		// An XML file that is not a report definition fails to parse; the error dialog is
		// dismissed with OK and report stays null.
		r.setXMLFile("/org/jfree/report/modules/gui/config/config-description.xml");
		clickLater("OK");
		r.setReportData();
		assertNull(r.report);
	}

	@Test
	public void delimitedTextHasHeaderAndRowsWithoutTrailingDelimiter() throws Exception
	{
		TestReport r = new TestReport();
		File f = tmp.newFile("r.txt");
		r.setCSVFile(f.getPath());
		// The header row comes first, then one line per data row. Strings are quoted with inner
		// quotes doubled, numbers are bare, and no delimiter follows the last field.
		r.generateDelimitedReport("||");
		List<String> lines = Files.readAllLines(f.toPath());
		assertEquals("cust||invoice||total||rate", lines.get(0));
		assertEquals("\"Ann\"||1||10.50||1.5", lines.get(1));
		assertEquals("\"Bob \"\"B\"\"\"||1||20000000.00||0.25", lines.get(4));
		// Rewrites the same file with commas as the delimiter.
		r.generateCommaSeparatedReport();
		assertEquals("cust,invoice,total,rate", Files.readAllLines(f.toPath()).get(0));
	}

	@Test
	public void saveAsCSVAddsExtensionToChosenFile() throws Exception
	{
		final File f = new File(tmp.getRoot(), "chosen");
		// The chooser is answered from a separate thread because saveAsCSV blocks on its dialog;
		// the selection itself is made on the event thread through Gui.call.
		new Thread(new Runnable() {
			public void run()
			{
				try
				{
					final JFileChooser jfc = Gui.find(waitForWindow(JDialog.class), JFileChooser.class);
					Gui.call(new Callable<Object>() {
						public Object call()
						{
							jfc.setSelectedFile(f);
							jfc.approveSelection();
							return null;
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
		new TestReport().saveAsCSV(null);
		// The chosen name had no extension, so ".csv" is appended; the file holds a header and
		// four rows.
		assertEquals(5, Files.readAllLines(new File(f.getPath() + ".csv").toPath()).size());
	}

	/**
	 * Builds the report from its data and renders it with JFreeReport's CSV processor into a
	 * string, so columns filled by report functions can be checked.
	 */
	static String csv(TestReport r) throws Exception
	{
		r.setReportData();
		CSVTableProcessor p = new CSVTableProcessor(r.report);
		StringWriter out = new StringWriter();
		p.setWriter(out);
		p.processReport();
		return out.toString();
	}

	@Test
	public void customFunctionsFromReportXML() throws Exception
	{
		String csv = csv(new TestReport());
		// the sum of the group before: none for the first group, Ann's 23.25 for Bob's
		assertTrue(csv, csv.contains("Ann,,none"));
		assertTrue(csv, csv.contains("\"Bob \"\"B\"\"\",,23.25"));
		// millions in words; a multiple of ten has no "Zero"
		assertTrue(csv, csv.contains("1,20000000.00,,,Twenty,"));
		// each invoice counted once: BigDecimal totals and Double rates (not truncated)
		assertTrue(csv, csv.contains("20000012.75,,,4.45"));
	}

	@Test
	public void uniqueSumLeavesOutNullValues() throws Exception
	{
		TestReport r = new TestReport();
		DCSTableModel tm = model();
		// Adds a row with a null rate: the grand total grows by 1.00 to 20000013.75 while the rate
		// sum stays 4.45, because the null is left out.
		tm.addDataRow(new Object[] {"Cy", 2, new BigDecimal("1.00"), null});
		r.setTableModel(tm);
		String csv = csv(r);
		assertTrue(csv, csv.contains("20000013.75,,,4.45"));
	}
}
