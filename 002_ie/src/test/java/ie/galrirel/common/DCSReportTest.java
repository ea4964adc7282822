/*
 * Runs the older report class through TestDCSReport where it differs from DCSReportJfree8. Preview
 * opens a frame on the event thread, printing and PDF saving are checked, and in delimited text
 * strings are single-quoted and no header row is written. Saving a PDF into a folder that does not
 * exist must throw.
 */
package ie.galrirel.common;

import static ie.galrirel.common.ReportFixture.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.jfree.report.modules.gui.base.ReportPane;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The older twin where its code differs from DCSReportJfree8: frame preview, own print, PDF and text. */
public class DCSReportTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUp()
	{
		config();
	}

	@Test
	public void previewOpensFrameOfGivenSize() throws Exception
	{
		final TestDCSReport r = new TestDCSReport();
		Gui.call(() -> {
			r.previewPDF();
			return null;
		});
		try
		{
			assertTrue(r.frame.isShowing());
			// 720 by 697 is the frame size the preview sets.
			assertEquals(new Dimension(720, 697), r.frame.getSize());
		}
		finally
		{
			r.frame.dispose();
		}
	}

	@Test
	public void printAndSavePDF() throws Exception
	{
		TestDCSReport r = new TestDCSReport();
		TestPrinter.pages = 0;
		assertTrue(r.printPDF(false));
		assertTrue(TestPrinter.last instanceof ReportPane);
		assertEquals(1, TestPrinter.pages);
		File pdf = tmp.newFile("d.pdf");
		r.savePDF(pdf.getPath());
		assertTrue(pdfText(pdf).contains("Test Report Title"));
	}

	@Test
	public void delimitedTextQuotesStringsWithoutTrailingDelimiter() throws Exception
	{
		TestDCSReport r = new TestDCSReport();
		File f = tmp.newFile("d.txt");
		r.setCSVFile(f.getPath());
		r.generateDelimitedReport("||");
		List<String> lines = Files.readAllLines(f.toPath());
		// Four lines and no header, so the first line is already Ann's row.
		assertEquals(4, lines.size());
		assertEquals("'Ann'||1||10.50||1.5", lines.get(0));
		r.generateCommaSeparatedReport();
		// Comma output keeps inner double quotes unchanged inside the single quotes.
		assertEquals("'Bob \"B\"',1,20000000.00,0.25", Files.readAllLines(f.toPath()).get(3));
	}

	@Test
	public void savePDFToMissingFolderThrows()
	{
		try
		{
			new TestDCSReport().savePDF(new File(tmp.getRoot(), "missing/d.pdf").getPath());
			fail("saved");
		}
		catch (RuntimeException expected) {}
	}
}
