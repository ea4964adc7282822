/*
 * Builds small PDFs from a three-column table model, reads the page content back with PdfReader to
 * look for expected strings, and joins two single-page reports. It also checks that PDFWorks.print
 * launches the opener registered for "pdf" in PreferenceManager, using a shell script that records
 * its arguments. Preferences are rooted in a temp directory, so setting the opener leaves the
 * user's own preferences alone.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ie.galrirel.common.preferences.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;

/** PDFReport writes a table model, PDFWorks joins PDFs and prints through the PreferenceManager's "pdf" opener. */
public class PDFTest
{
	private static File dir;

	@BeforeClass
	public static void prefsInTemp() throws Exception
	{
		dir = Files.createTempDirectory("pdf-out").toFile();
		// The folder and both root properties are prepared before PreferenceManager is first used,
		// because preference roots are read once per JVM.
		new File(dir, ".systemPrefs").mkdir();
		System.setProperty("java.util.prefs.systemRoot", dir.getPath());
		System.setProperty("java.util.prefs.userRoot", dir.getPath());
	}

	private static File report(String name, String[] spans) throws Exception
	{
		DefaultTableModel tm = new DefaultTableModel(new Object[][] { { "Ann", 1, "10.50" }, { "Bob", null, "2.25" } },
				new Object[] { "Name", "No", "Total" });
		File f = new File(dir, name);
		PDFReport r = new PDFReport(f, "Sales", PageSize.A4);
		// spans come in pairs of column count and header text: "1 Who 2 Figures" covers all 3
		// columns, while "1 Who" covers only 1 of 3 and must be refused.
		for (int i = 0; i < spans.length; i += 2)
			r.addSpan(Integer.parseInt(spans[i]), spans[i + 1]);
		// Relative widths 2:1:1 give the Name column half the table width.
		r.setWidths(new long[] { 2, 1, 1 });
		r.addAlignment(0, Element.ALIGN_LEFT);
		r.setModel(tm);
		return f;
	}

	@Test
	public void reportAndConcat() throws Exception
	{
		File a = report("a.pdf", new String[] { "1", "Who", "2", "Figures" });
		// ISO-8859-1 maps each byte to one char, so plain strings in the content stream can be
		// searched directly.
		String page = new String(new PdfReader(a.getPath()).getPageContent(1), "ISO-8859-1");
		for (String s : new String[] { "Sales - Page", "Figures", "Total", "Ann", "10.50", "Bob" })
			assertTrue(s, page.contains(s));
		try
		{
			report("bad.pdf", new String[] { "1", "Who" });
			fail("span mismatch accepted");
		}
		catch (RuntimeException expected) {}

		File b = report("b.pdf", new String[0]);
		File c = new File(dir, "c.pdf");
		PDFWorks.concat(c.getPath(), new String[] { a.getPath(), b.getPath() });
		// Each source report is one page, so the joined file has 2.
		assertEquals(2, new PdfReader(c.getPath()).getNumberOfPages());
	}

	@Test
	public void printThroughPdfOpener() throws Exception
	{
		File out = new File(dir, "args.txt");
		File opener = new File(dir, "opener.sh");
		// The script writes all its arguments to args.txt, so the test can read the exact command
		// line that print built.
		Files.write(opener.toPath(), ("#!/bin/sh\necho \"$@\" > " + out.getPath() + "\n").getBytes());
		opener.setExecutable(true);
		PreferenceManager pm = PreferenceManager.getInstance();
		pm.setFileOpener("pdf", opener);
		assertEquals(opener.getAbsoluteFile(), pm.getFileOpener("pdf"));

		PDFWorks.print("x.pdf");
		// The opener runs as a separate process, so the test polls for up to 100 × 50 ms = 5 s
		// until the file has content.
		for (int i = 0; i < 100 && !(out.exists() && out.length() > 0); i++)
			Thread.sleep(50);
		assertEquals("/p /h x.pdf", new String(Files.readAllBytes(out.toPath())).trim());

		// With the opener cleared, print must fail instead of launching anything.
		pm.setFileOpener("pdf", null);
		assertNull(pm.getFileOpener("pdf"));
		try
		{
			PDFWorks.print("x.pdf");
			fail("printed without a pdf opener");
		}
		catch (RuntimeException expected) {}
	}
}
