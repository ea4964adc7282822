package ie.galrirel.common;

import ie.galrirel.JData.Configuration;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;

/**
 * Shared by the report tests: the caller's report (subclass + TestReport.xml over a table model),
 * a printer job that renders the pages it is handed, a local SMTP server and window helpers.
 */
public class ReportFixture
{
	public static final String[] COLUMNS = {"cust", "invoice", "total", "rate"};

	/** Two customers, invoices numbered per customer; Ann's invoice 1 has two lines carrying its total. */
	public static DCSTableModel model()
	{
		DCSTableModel tm = new DCSTableModel(COLUMNS,
				new Class[] {String.class, Integer.class, BigDecimal.class, Double.class});
		tm.addDataRow(new Object[] {"Ann", 1, new BigDecimal("10.50"), 1.5});
		tm.addDataRow(new Object[] {"Ann", 1, new BigDecimal("10.50"), 1.5});
		tm.addDataRow(new Object[] {"Ann", 2, new BigDecimal("2.25"), 2.7});
		tm.addDataRow(new Object[] {"Bob \"B\"", 1, new BigDecimal("20000000.00"), 0.25});
		return tm;
	}

	/** How a caller defines a report: a subclass naming its XML and table model. */
	public static class TestReport extends DCSReportJfree8
	{
		public TestReport()
		{
			abbreviation = "TESTRPT";
			setXMLFile("TestReport.xml");
			setTableModel(model());
		}

		public String getReportName()
		{
			return "Test Report";
		}
	}

	/** The same report through the older DCSReport. */
	public static class TestDCSReport extends DCSReport
	{
		public TestDCSReport()
		{
			setXMLFile("TestReport.xml");
			setTableModel(model());
		}
	}

	public static void config()
	{
		Configuration.create("config.ini");
		Configuration.retrieve().setCommon("COMMON");
	}

	/** The text of every page of a PDF (iText 1.4 keeps the strings of the content streams). */
	public static String pdfText(File pdf) throws Exception
	{
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder sb = new StringBuilder();
		for (int p = 1; p <= reader.getNumberOfPages(); p++)
			sb.append(new String(reader.getPageContent(p), "ISO-8859-1"));
		return sb.toString();
	}

	/** A local SMTP server on a free port, or on the configured MailPortNumber if one is set. */
	public static GreenMail startMail()
	{
		String port = Configuration.get("MailPortNumber");
		ServerSetup setup = port.length() > 0 ? new ServerSetup(Integer.parseInt(port), "localhost", "smtp")
				: ServerSetupTest.SMTP.dynamicPort();
		GreenMail mail = new GreenMail(setup);
		mail.start();
		System.getProperties().put("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
		DCSJavaMail.setLoggingState(false);
		return mail;
	}

	/** Waits up to 10 s for a showing window of the type and returns it. */
	public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** From another thread, clicks buttons with these texts in turn, each once a window shows it. */
	public static Thread clickLater(final String... texts)
	{
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				for (String text : texts)
					if (!click(text))
						return;
			}
		});
		t.start();
		return t;
	}

	static boolean click(String text)
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				final AbstractButton b = w.isShowing() ? Gui.button(w, text) : null;
				if (b != null)
				{
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							b.doClick();
						}
					});
					return true;
				}
			}
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * A printer without a printer: the default print service of the tests (registered in
	 * META-INF/services/javax.print.PrintServiceLookup). A PrinterJob hands it the Pageable it
	 * prints; each job renders every page into an image and counts it.
	 */
	public static class TestPrinter extends PrintServiceLookup implements PrintService
	{
		public static final TestPrinter INSTANCE = new TestPrinter();
		public static int jobs;
		public static int pages;
		public static Pageable last;

		public PrintService getDefaultPrintService() { return INSTANCE; }
		public PrintService[] getPrintServices() { return new PrintService[] {INSTANCE}; }
		public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return getPrintServices(); }
		public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return new MultiDocPrintService[0]; }

		public String getName() { return "test printer"; }
		public DocPrintJob createPrintJob()
		{
			return new DocPrintJob() {
				public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException
				{
					try
					{
						last = (Pageable) doc.getPrintData();
						jobs++;
						for (int i = 0; i < last.getNumberOfPages(); i++)
						{
							PageFormat pf = last.getPageFormat(i);
							BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
							if (last.getPrintable(i).print(img.createGraphics(), pf, i) == Printable.PAGE_EXISTS)
								pages++;
						}
					}
					catch (Exception e)
					{
						throw new PrintException(e);
					}
				}

				public PrintService getPrintService() { return INSTANCE; }
				public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }
				public void addPrintJobListener(PrintJobListener listener) {}
				public void removePrintJobListener(PrintJobListener listener) {}
				public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {}
				public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {}
			};
		}
		public DocFlavor[] getSupportedDocFlavors() { return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE}; }
		public boolean isDocFlavorSupported(DocFlavor flavor) { return Arrays.asList(getSupportedDocFlavors()).contains(flavor); }
		public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(); }
		public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) { return null; }
		public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
		public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }
		public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
		public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }
		public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) { return false; }
		public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return null; }
		public ServiceUIFactory getServiceUIFactory() { return null; }
		public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {}
		public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {}
	}
}
