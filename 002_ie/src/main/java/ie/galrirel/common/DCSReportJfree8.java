package ie.galrirel.common;

import org.jfree.report.EmptyReportException;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.function.Function;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.gui.base.PreviewProxyBase;
import org.jfree.report.modules.gui.base.ReportPane;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.report.modules.gui.base.components.ExceptionDialog;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataRuntimeException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.table.TableModel;

public class DCSReportJfree8
{

	/**
	 * Runs once at class load and changes the global JFreeReport configuration for the whole JVM,
	 * not just this class.
	 */
	static
	{
		
		// This line disables Logging from the JFreeReport project; the key must be set before boot
		System.setProperty("org.jfree.report.NoDefaultDebug", "true");
		JFreeReportBoot.getInstance().start();
	}

	/** The tablemodel to use. */
	protected TableModel reportTable;

	/** A protected string for each report to set the name to be 
	 *  used in in the emailer panel */
	protected String abbreviation = "DCSREPORT";

	/** Any properties that this report wants to be available
	 *  within the report xml */
	protected HashMap map = new HashMap();

	/** The report definition. */
	protected JFreeReport report;

	/** The string definition of the report
	 *  (e.g. "my/package/dir/report.xml") or
	 *  (e.g. "/my/package/dir/report.xml") depending on
	 *  the location of the resources. */
	protected String ls_XML = "";

	/** The file spec to use for PDF creation. */
	protected String pdfFileName = "";
	
	/**
	 * Null means printing uses the same template as preview and save.
	 */
	private String printOverride = null;
	
	private String printOverrideStore = null;

	// for db access
	private static boolean isConnected = false; //are we connected to a database?

	private static Connection conn; //global connection object

	private static String iFileName = ""; //stored ini file name
	
	/** The viewing frame for the report. */
	public PreviewFrame frame;
	
	public PreviewDialog myDialog; 
	
	// A map of any ditional properties that need to be added via the
	// addProperty(key object) function.
	// These are added before the report is processed
	private HashMap addedProperties = null;
	
	// default email settings
	private String emailaddress = null;
	private String emailsubject = null;

	/** The string definition of the CSV file. */
	protected String ls_CSVFileName = "CSVREPORT.csv";

	private boolean internal = true;
	
	/**
	 * The preview dialog size is chosen by page orientation; the width and height given to Preview
	 * do not affect it.
	 */
	private static final Dimension LANDSCAPE_SIZE = new Dimension(920, 650);
    
	private static final Dimension PORTRAIT_SIZE = new Dimension(650, 650);
	
	private final static String PRINTOVERIDE_FILE_ENDING = "PRINTOVERRIDE.xml";
	
	private static String thisCustomPrefix = null;
	
	/**
	 * @return the configured report prefix, read once and cached
	 */
	private static String getCustomPrefix()
	{
		// Only a non-null value is kept, so a null result is looked up again on every call.
		if (thisCustomPrefix == null)
		{
			thisCustomPrefix = Configuration.get("reportPrefix");
		}
		return thisCustomPrefix;
	}
	
	
	/**
	 * Set the table model to use for this report.
	 */
	public void setTableModel(TableModel dcsTable)
	{
		reportTable = dcsTable;
	}

	/**
	 * Set a map of possible data objects
	 */
	public void setMap(HashMap aMap)
	{
		map = aMap;
	}

	/**
	 * Set the company logo, this is defined as a string 
	 * e.g. "mypackage/mydir/mylogo.gif" or "/mypackage/mydir/mylogo.gif"
	 */
	public void setLogo(String logoFile)
	{
		// The logo path resolves against the runtime class. It is stored as an added property, so
		// it appears from the next parse on.
		URL imageURL = this.getClass().getResource(logoFile);
		Image image = Toolkit.getDefaultToolkit().createImage(imageURL);
		addProperty("logo", image);
	}

	/**
	 * sets the property
	 * @param key aString has to be same string as used in the xml
	 * @param obj aObject object to set
	 */
	public void setProperty(String key, Object obj)
	{
		// Needs a parsed report and only affects that report. The next parse drops it; use
		// addProperty to keep it.
		report.setProperty(key, obj);
		report.setPropertyMarked(key, true);
	}

	
	/**
	 * Allows deafult email address and subject
	 * @param address aString email address
	 * @param subject aString
	 */
	public final void setEmailDefaults(String address, String subject)
	{
		emailaddress = address;
		emailsubject = subject;
	}
	
	/**
	 * @param key Object is the object that the parser uses to access var in the xml
	 * @param obj Object object to add
	 */
	public final void addProperty(String key, Object obj)
	{
		if (addedProperties == null)
			addedProperties = new HashMap();
		
		// A later value for the same key replaces the earlier one.
		addedProperties.put(key, obj);
	}

	ArrayList addedFunctions;
	/**
	 * @param function Function
	 */
	public final void addFunction(Function function)
	{
		if (addedFunctions == null)
			addedFunctions = new ArrayList();
		
		addedFunctions.add(function);
		
	}

	/**
	 * @param function Function
	 */
	public final void removeFunction(Function function)
	{
		if (addedFunctions == null)
			return;

		addedFunctions.remove(function);
	}

	
	/**
	 * @param extraProperties HashMap
	 */
	public final void addProperty(HashMap extraProperties)
	{
		// The map is created even when nothing is passed in.
		if (addedProperties == null)
			addedProperties = new HashMap();
		
		if (extraProperties == null) 
			return;
		
		Iterator it = extraProperties.keySet().iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			addedProperties.put(obj, extraProperties.get(obj));
		}
	}
	
	public TableModel getTableModel()
	{
		return reportTable;
	}
	
	/**
	 * Inserts the configured prefix before the file name. For example, "ie/galrirel/rep/inv.xml" with
	 * prefix "ABC" becomes "ie/galrirel/rep/ABCinv.xml". When that resource exists, ls_XML is
	 * overwritten with it as a side effect.
	 */
	private boolean usesCustomXML(String a_XML)
	{
		int loc = a_XML.lastIndexOf("/");
		String xmlClassPath = "";
		String xmlFile = null;
		if (loc >= 0)
		{
			xmlClassPath = a_XML.substring(0, loc + 1);
			xmlFile = a_XML.substring(loc + 1, a_XML.length());
		}
		else
		{
			xmlFile = a_XML;
		}
		
		String itemCustomXML = xmlClassPath + DCSReportJfree8.getCustomPrefix() + xmlFile;
		
		// Now see if a file is available at this location
		URL in = getClass().getResource(itemCustomXML);
		
		if (in == null)
		{
			// Do not say anything if there is no prefix, customXML != XML
			if (!DCSReportJfree8.getCustomPrefix().equals(""))
			{
				Logger.getLogger("JData").warning("Failed to find XML file [" + itemCustomXML + "]");
			}
			return false;
		}
		else
		{
			ls_XML = itemCustomXML;
			return true;
		}
	}

	public boolean xmlFileExists(String a_XML)
	{
		int loc = a_XML.lastIndexOf("/");
		String xmlClassPath = "";
		String xmlFile = null;
		if (loc >= 0)
		{
			xmlClassPath = a_XML.substring(0, loc + 1);
			xmlFile = a_XML.substring(loc + 1, a_XML.length());
		}
		else
		{
			xmlFile = a_XML;
		}
		
		String itemCustomXML = xmlClassPath + DCSReportJfree8.getCustomPrefix() + xmlFile;
		
		// Now see if a file is available at this location
		URL in = getClass().getResource(itemCustomXML);
		
		if (in == null)
		{
			return false;
		}
		else
		{
			return true;
		}
		

	}

	
	
	
	public void setXMLFile(String as_XML)
	{
		if (!usesCustomXML(as_XML))
			ls_XML = as_XML;
		
		setPrintOverrideXML();
	}
	
	public String getXMLFile()
	{
		return ls_XML;
	}

	/**
	 * Set the full path to PDF file
	 * e.g. /tmp/mypdf.pdf
	 */
	public void setPDFFileName(String fileName)
	{
		pdfFileName = fileName;
	}
	/**
	 * Get the full path to PDF file.
	 */
	public String getPDFFileName()
	{
		return pdfFileName;
	}

	/**
	 * Set the full path to CSV file
	 * e.g. /tmp/mycsv.csv
	 */
	protected void setCSVFile(String as_CSV)
	{
		ls_CSVFileName = as_CSV;
	}

	/**
	 * Preview PDF default size
	 */
	public void previewPDF()
	{
		previewPDFDialog(700, 700);
	}
	/*
	 * Preview PDF specify size
	 */
	public void previewPDF(int as_height, int as_width)
	{
		previewPDFDialog(as_height, as_width);
	}

	
	/**
	 * Preview PDF dialog default size
	 */
	public void previewPDFDialog()
	{
		previewPDFDialog(700, 700);
	}
	/*
	 * Preview PDF dialog specify size
	 */
	public void previewPDFDialog(int as_height, int as_width)
	{
		new Preview(as_height, as_width).start();
	}




	/**
	 * Print PDF 
	 */
	public boolean printPDF(boolean showPrintDialog)
	{
		return printPDF(showPrintDialog, null);
	}
	
	/**
	 * Print PDF 
	 */
	public boolean printPDF(boolean showPrintDialog, PrinterJob pj)
	{
		// Returns false only when the user cancels the print dialog.
		boolean isPrinted = true;
		
		// The finally block restores the template even when parsing or printing throws.
		if (printOverride != null)
			printOverrideON();
		
		try
		{
			// Always re-parses, unlike savePDF and the preview, which reuse a report already
			// parsed.
			setReportData();
	
			if (report != null)
			{
	
			ReportPane reportPane = null;
			try
			{
				reportPane = new ReportPane(report);
				if (pj == null)
					pj = PrinterJob.getPrinterJob();
			}
			catch (Exception ex)
			{
				System.out.println(ex.getMessage());
			}
			
			pj.setPageable(reportPane);
			
			if (showPrintDialog)
			{
				if (pj.printDialog())
				{
					try
					{
						pj.print();
					}
					catch (PrinterException ex)
					{
						// A printer was not found.
					}
				}
				else
					isPrinted = false;
				
			}
			else
			{
				try
				{
					pj.print();
				}
				catch (PrinterException ex)
				{
					// A printer was not found.
				}
			}
				
			}
			
			return isPrinted;
		}
		finally
		{
			if (printOverride != null)
				printOverrideOFF();
		}


	}
	
	
	/**
	 * @param aReports Vector
	 */
	public static void printPDF(Vector aReports)
	{
		// One PrinterJob serves every report. The dialog appears only once, before the first
		// report, and cancelling it prints none. Each report is printed as its own job.
		PrinterJob pj = null;
		try
		{

		Iterator it = aReports.iterator();
		while (it.hasNext())
		{
			DCSReportJfree8 thisReport = (DCSReportJfree8)it.next();
			// A report already parsed is reused, so data or property changes made since are not
			// picked up.
			if (thisReport.report == null)
				thisReport.setReportData();
			

			ReportPane reportPane = new ReportPane(thisReport.report);
			
			if (pj == null)
			{
				pj = PrinterJob.getPrinterJob();
				if (!pj.printDialog())
					return;
			}
			
			pj.setPageable(reportPane);
			
			pj.print();

		}
		}
		catch (Exception exc)
		{
			
			// The first failure, including a non-report element in the Vector, stops the remaining
			// reports.
			throw new RuntimeException("Error Printing Multiple Reports", exc);
		}  
	}


	/**
	 * Save PDF report to a fixed location for later use.
	 * @param fPath The full path to write the file to.
	 */
	public void savePDF(String fPath)
	{
		if (report == null)
		{
			setReportData();
		}

		if (report != null)
		{
	 		try
			{
				OutputStream out =
					new BufferedOutputStream(
						new FileOutputStream(new File(fPath)));

				PDFOutputTarget target = new PDFOutputTarget(out);
				target.configure(report.getReportConfiguration());
				target.open();

				PageableReportProcessor proc = new PageableReportProcessor(report);
				proc.setOutputTarget(target);
				proc.processReport();

				target.close();
			}
			catch (FileNotFoundException err)
			{
				throw new RuntimeException("FNF Exception", err);
			}
			catch (EmptyReportException ere)
			{
				throw new RuntimeException("Empty Report Exception", ere);
			}
			catch (Exception t)
			{
				throw new RuntimeException("Exception saving report", t);
			}
		}
	}

	/**
	 * Parse jreports report.
	 */
	private JFreeReport parseReport(URL templateURL)
	{
		// Added properties and functions are applied on every parse, so unlike setProperty they
		// survive re-parsing.
		JFreeReport result = null;

		ReportGenerator generator = ReportGenerator.getInstance();

		try
		{
			result = generator.parseReport(templateURL);
			
			// Apply any added properties and functions to the parsed report
			
			if (addedProperties != null)
			{ 
				Iterator it = addedProperties.keySet().iterator();
				while (it.hasNext())
				{
					// Keys must be Strings. Any other key raises a ClassCastException that ends in
					// the error dialog, leaving the report partly configured. A failed parse
					// returns null.
					String key = (String)it.next();
					Object obj = addedProperties.get(key);
					
					result.setProperty(key, obj);
					result.setPropertyMarked(key, true);
				}
			}
			
			if (addedFunctions != null)
			{ 
				for (int i = 0; i < addedFunctions.size(); i++)
				{
					Function currentFunction = (Function)addedFunctions.get(i);
					result.addExpression(currentFunction);
				}
			}

		}
		catch (Exception e)
		{
			ExceptionDialog.showExceptionDialog
				("Error on parsing",
				"Error while parsing " + templateURL,
				e);
		}

		return result;
	}

	/**
	 * Generate a comma separated report
	 */
	public void generateCommaSeparatedReport()
	{
		generateTextReport(",");
	}
	
	/**
	 * @param as_Delimiter
	 */
	public void generateDelimitedReport(String as_Delimiter)
	{
		generateTextReport(as_Delimiter);
	}

	/**
	 * 
	 * Generate a file report
	 * @param delimiter
	 */
	private void generateTextReport(String delimiter)
	{
		if (ls_CSVFileName.equals(""))
		{
			System.out.println("DCSReport:generateTextReport (No CSV filename defined)");
			return;
		}
		File fil = new File(ls_CSVFileName);

		// With no table model nothing is written and no file is created.
		if (reportTable != null)
		{
			try
			{
				PrintWriter outFil = new PrintWriter(new BufferedWriter(new FileWriter(fil)));

				// Now we process the data itself.
				String str = "";

				// Print the header
				StringBuffer sb = new StringBuffer();
				for (int y = 0; y < reportTable.getColumnCount(); y++)
				{
					sb.append(reportTable.getColumnName(y));
					sb.append(delimiter);
				}
				sb.setLength(Math.max(0, sb.length() - delimiter.length()));
				outFil.println(sb.toString());

				// Print the contents
				for (int r = 0; r < reportTable.getRowCount(); r++)
				{
					sb = new StringBuffer();
					for (int c = 0; c < reportTable.getColumnCount(); c++)
					{
						// Only String columns are quoted, with embedded quotes doubled: a"b is
						// written as "a""b". A null in any column becomes a single space.
						if (reportTable.getColumnClass(c) == String.class)
						{
							if (reportTable.getValueAt(r, c) == null)
							{
								str = " ";
							}
							else
							{
								str = reportTable.getValueAt(r, c).toString();
								str = str.replaceAll("\"","\"\"");
								str = "\"" + str + "\""; 
							}
						}
						else
						{
							if (reportTable.getValueAt(r, c) == null)
							{
								str = " ";
							}
							else
							{
								str = reportTable.getValueAt(r, c).toString();
							}

						}
						sb.append(str);
						sb.append(delimiter);
					}
					// Removes the trailing delimiter. With zero columns and at least one row this
					// throws StringIndexOutOfBoundsException.
					sb.setLength(sb.length() - delimiter.length());
					outFil.println(sb.toString());
				}

				outFil.close();
			}
			catch (IOException x)
			{
				throw new RuntimeException("IOException", x);
			}
		}
	}

	/*-------------------- These functions are used for simple Access DB connectivity --------------------- */

	/**
	 * Gets a connection to the DB given the ini file
	 * NOTE - You can only connect to 1 db at a time using
	 * this function.
	 */
	public static Connection getConnection(String iniFileName)
	{
		// One static connection serves every instance. Once connected, later ini names are ignored
		// and the first connection is returned.
		if (isConnected)
		{
			return conn;
		}

		//build up the url path
		if (!iniFileName.equals(""))
		{
			iFileName = iniFileName;

			//get the url
			String src =
				ReadWrite.getPrivateProfileString(
					"DATABASE",
					"Default",
					" ",
					DCSProperties.getStringProperty("CouponManager-IniPath") + iFileName);

			// The DSN is the [DATABASE] Default entry of the ini file, found at the configured ini
			// path plus the file name.
			String newUrl = "jdbc:odbc:" + src;

			try
			{
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			}
			catch (Exception e)
			{
				System.out.println("ERROR: failed to load MSAccess JDBC driver.");
			}
			try
			{
				conn = DriverManager.getConnection(newUrl);
				isConnected = true;
			}
			catch (SQLException err)
			{
				System.out.println("ERROR: failed to connect!");
			}
		}
		else
		{
			System.out.println("ERROR: no ini file specified!");
		}
		// Returns null whenever no connection has been made yet, including after any failure
		// above.
		return conn;
	}

	/**
	 * Gets the abbreviated name for the report which is used
	 * within the emailer and can be used within the report creator.
	 * This function should be over-ridden in each report.
	 */
	public String getReportAbbreviatedName()
	{
		return abbreviation;
	}
	
	
	/**
	 * Sends a report as an email using the email form.
	 */
	public boolean sendByEmail(JDesktopPane desktop)
	{
		// The PDF is written before the form opens, so it exists even when the mail is never sent.
		String filename = DCSUtils.getDateTimeStampFilename(getReportAbbreviatedName(), "pdf");
		savePDF(filename);
		
		ifrmMailForm ifrmMail = new ifrmMailForm(Helper.getMasterFrame(), true);
		// Only this overload applies the defaults from setEmailDefaults.
		if (emailaddress != null)
			ifrmMail.setTo(emailaddress);
		if (emailsubject != null)
			ifrmMail.setSubject(emailsubject);
		else
			ifrmMail.setSubject(getReportName());
			
		ifrmMail.setInternal(isInternal());
		ifrmMail.setAttachment(filename);
	
		DCSUtils.centreMe(desktop, ifrmMail);
		
		ifrmMail.show();

		return ifrmMail.getMailSent();
	}
	

	/**
	 * Sends a given file as an email using the email form.
	 */
	
	public boolean sendByEmail(JDesktopPane desktop, String as_File)
	{

		ifrmMailForm ifrmMail = new ifrmMailForm(Helper.getMasterFrame(), true);
		ifrmMail.setSubject(getReportName());
			
		ifrmMail.setInternal(isInternal());
		ifrmMail.setAttachment(as_File);
	
		DCSUtils.centreMe(desktop, ifrmMail);
		
		ifrmMail.show();

		return ifrmMail.getMailSent();
	}
	
	/**
	 * Sends a report (mutliple attachments) as an email using the email form.
	 */
	
	public boolean sendByEmail(JDesktopPane desktop, String[] childReportFileNames)
	{

		String filename = DCSUtils.getDateTimeStampFilename(getReportAbbreviatedName(), "pdf");
		savePDF(filename);
		
		ifrmMailForm ifrmMail = new ifrmMailForm(Helper.getMasterFrame(), true);
		ifrmMail.setSubject(getReportName());
			
		ifrmMail.setInternal(isInternal());
		ifrmMail.setAttachment(filename);
		
		for (int i =0; i < childReportFileNames.length; i++)
		{
			ifrmMail.setAttachment(childReportFileNames[i]);
		}
	
		DCSUtils.centreMe(desktop, ifrmMail);
		
		ifrmMail.show();

		return ifrmMail.getMailSent();
	}

	/**
	 * Sends a report as an email silently.
	 */
	public void sendByEmailSilent(String fromAddress, 
									String[] toAddresses, 
									String[] ccAddresses, 
									String[] bccAdresses, 
									String readReceipt,
									String text, 
									String subject)
	{
		
		String filename = DCSUtils.getDateTimeStampFilename(getReportAbbreviatedName(), "pdf");
		// The PDF is saved before the recipient check, so a file is left behind even when the call
		// fails for lack of recipients.
		savePDF(filename);

		DCSJavaMail mail = new DCSJavaMail();
			 

		try
		{
			mail.setText(text);
			mail.setSubject(subject);
			mail.setFrom(fromAddress);
			mail.setSenderID(fromAddress);
			
			if (toAddresses == null || toAddresses.length == 0)
			{
				throw new IllegalArgumentException("No recipient specified");
			}

			
			
			for (int i = 0; i < toAddresses.length; i++)
			{
				// Null entries are skipped in the to, cc and bcc lists alike.
				if (toAddresses[i] != null)
					mail.addTo(toAddresses[i]);
			}
			
			if (ccAddresses != null)
			{
				for (int i = 0; i < ccAddresses.length; i++)
				{
					if (ccAddresses[i] != null)
						mail.addCc(ccAddresses[i]);
				}
			}
			
			if (bccAdresses != null)
			{
				for (int i = 0; i < bccAdresses.length; i++)
				{
					if (bccAdresses[i] != null)
						mail.addBcc(bccAdresses[i]);
				}
			}
			
			if (readReceipt != null)
			{
				mail.setReadReceipt(readReceipt);
			}
			
			mail.addAttachment(filename); 
			// send it
			mail.sendMail();
		}
		catch (Throwable t)
		{
			// Every failure, including the missing-recipient check, reaches the caller wrapped as
			// a RuntimeException.
			throw new RuntimeException("Error Sending email", t);
		}
	}

	/**
	 * Saves each report as a PDF and attaches them all to one email form.
	 * @param invoiceList Vector of reports
	 * @param myPath folder for the PDF of each report without its own PDF file name
	 */
	public static void saveAndSendPDF(JDesktopPane desktop, Vector invoiceList, String myPath)
	{
		ifrmMailForm myEmail = new ifrmMailForm(Helper.getMasterFrame(), true);
			boolean firstGo = true;
			int count = 0;
			
			// all reports PDF's stored in individual filenames
			
			Iterator it = invoiceList.iterator();
			while (it.hasNext())
			{
				DCSReportJfree8 draft = (DCSReportJfree8)it.next();

				// Subject and internal flag come from the first report only. An empty Vector shows
				// the form with neither set and no attachment.
				if (firstGo)
				{
					myEmail.setSubject(draft.getReportName());
					myEmail.setInternal(draft.isInternal());
					firstGo = false;
				}
				
				// Each report is saved to its own PDF file name. Without one from setPDFFileName, it is
				// saved in myPath under its abbreviated name and its place in the list.
				String filename = draft.getPDFFileName();
				count++;
				if (filename.equals(""))
					filename = new File(myPath, draft.getReportAbbreviatedName() + "_" + count + ".pdf").getPath();
				draft.savePDF(filename);
				myEmail.setAttachment(filename);
				
			}
			
	        DCSUtils.centreMe(desktop, myEmail);
	
			myEmail.show();		
	}
	/**
	 * Get this report's name for use with e-mailing.
	 */
	public String getReportName()
	{
		return "Report Name Undefined";
	}
	
	public boolean isInternal()
	{
		return internal;
	}
	public void setInternal(boolean internal)
	{
		this.internal = internal;
	}

	/**
	 * This function is the main function that should be called 
	 * from the menu item to choose to save as a csv file.
	 * This function contains the file chooser dialog
	 * 
	 * @param parent Component (Dialog for the file chooser to be
	 * displayed from)
	 */
	public void saveAsCSV(Component parent)
	{
		JFileChooser jfc = new JFileChooser();
		CSVFileFilter ff = new CSVFileFilter();
		jfc.setFileFilter(ff);
		jfc.addChoosableFileFilter(ff);
		int returnVal = jfc.showSaveDialog(parent);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = jfc.getSelectedFile();
			// Checks for "csv" without a dot, so a name such as "reportcsv" is kept as it is.
			if (!file.getPath().endsWith("csv"))
				setCSVFile(file.getPath() + ".csv");
			else
				setCSVFile(file.getPath());
			
			generateCommaSeparatedReport();
		}
	}

	/**
	 * This function is the main function that should be called 
	 * from the menu item to choose to save as a csv file.
	 * This function contains the file chooser dialog
	 * It does not automatically append ".csv" to the
	 * filename (in case you are saving as a ".xls") 
	 * 
	 * @param parent Component (Dialog for the file chooser to be
	 * displayed from)
	 * @param dialogTitle
	 */
	public void saveAsCSV(Component parent, String dialogTitle)
	{
		JFileChooser jfc = new JFileChooser();
		jfc.setDialogTitle(dialogTitle);
		CSVFileFilter ff = new CSVFileFilter();
		jfc.setFileFilter(ff);
		jfc.addChoosableFileFilter(ff);
		int returnVal = jfc.showSaveDialog(parent);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = jfc.getSelectedFile();
			setCSVFile(file.getPath());
			generateCommaSeparatedReport();
		}
	}
		


	/**
	 * Set the report data.
	 */

	public void setReportData()
	{
		// getClass() is the runtime subclass, so a path without a leading slash resolves against
		// that subclass's package.
		URL in = this.getClass().getResource(ls_XML);

		if (in == null)
		{
			throw new RuntimeException("\nReport XML not found [" + ls_XML + "]\n");
		}
		
		// A report that fails to parse stays null, after the error dialog has been shown.
		report = parseReport(in);
		if (report != null)
			report.setData(reportTable); 
	}
	
	/**
	 * addedProperties stays null until the first addProperty call, so this throws before then.
	 */
	public void debugProperites()
	{
		System.out.println("Properties [" + addedProperties.toString() + "]");
	}
	
	/**
	 * Derives the companion print template from ls_XML, so setXMLFile calls it only after ls_XML
	 * is resolved. Only a backslash is treated as a directory separator, so "inv.xml" gives
	 * "invPRINTOVERRIDE.xml" and "rep/inv.xml" gives "rep/invPRINTOVERRIDE.xml". A name of four
	 * characters or fewer, or one not ending in ".xml" in any case, throws.
	 */
	private void setPrintOverrideXML()
	{
		if (ls_XML == null)
			return;
		
		if (ls_XML.trim().length() == 0)
			return;
		
		if (ls_XML.length() <= 4)
		{
			throw new JDataRuntimeException("XML filename specified is invalid format, too short!");
		}
		
		String ending = ls_XML.substring(ls_XML.length() - 4, ls_XML.length());
		
		if (!ending.toUpperCase().equals(".XML"))
		{
			throw new JDataRuntimeException("XML filename specified is invalid format, not ending in '.xml'");
		}
		
		String filename = ls_XML;
		String filepath = "";
		int index = filename.lastIndexOf("\\");
		if (index > -1)
		{
			filepath = filename.substring(0, index+1);
			filename = filename.substring(index+1, filename.length());
		}
		filename = filename.substring(0, filename.length()-4);
		
		String poFilename = filename + PRINTOVERIDE_FILE_ENDING;
		
		// The name has no leading slash, so it resolves against the package of the runtime class,
		// as the report XML does.
		URL in = this.getClass().getResource(poFilename);
		if (in == null)
		{
			printOverride = null;
		}
		else
			printOverride = poFilename;

		return;

	}
	
	/**
	 * The normal template is parked in printOverrideStore so printOverrideOFF can restore it. This
	 * must run before setReportData, or the print parses the normal template.
	 */
	private void printOverrideON()
	{
		if (printOverride != null)
		{
			printOverrideStore = ls_XML;
			ls_XML = printOverride;
		}
	}

	private void printOverrideOFF()
	{
		if (printOverride != null)
		{
			ls_XML = printOverrideStore;
			// The parsed report came from the override template. Clearing it makes savePDF and the
			// preview re-parse the normal one.
			this.report = null;
		}
	}

	
	/**
	 * @param filename the printOverride
	 */
	public void setPrintOverrideFile(String filename)
	{
		// setXMLFile recomputes this value, so a file set here must be set after setXMLFile.
		this.printOverride = filename;
	}
	
	/**
	 * @return the printOverride
	 */
	public String getPrintOverrideFile()
	{
		return printOverride;
	}
	
	public class Preview extends SwingWorker
	{
		private int height;
		private int width;

		public Preview(int height, int width)
		{
			this.height = height;
			this.width = width;
		}

		public Object construct()
		{
			//Set the report data and create the report
			if (report == null)
			{
				setReportData();
			}

			//Display report
			if (report != null)
			{
				// The progress bar and dialog register with the pane on the event thread while the
				// pagination worker already reports to it; JFreeReport 0.8.6 then loses the page.
				report.getReportConfiguration().setConfigProperty(PreviewProxyBase.PROGRESS_BAR_ENABLE_PROPERTY, "false");
				report.getReportConfiguration().setConfigProperty(PreviewProxyBase.PROGRESS_DIALOG_ENABLE_PROPERTY, "false");
				try
				{
					myDialog = new PreviewDialog(report, Helper.getMasterFrame(), true);
				}
				catch (ReportProcessingException rptProc)
				{
					throw new RuntimeException(rptProc);
				}
			}
			return null;
		}

		public void finished()
		{
			if (report == null)
				return;
			// pack comes first so that the fixed size set next overrides the packed size.
			myDialog.pack();
					
			Dimension size = null;
			if (report.getPageDefinition().getPageFormat(0).getOrientation() == PageFormat.LANDSCAPE)
				size = LANDSCAPE_SIZE;
			else
			    size = PORTRAIT_SIZE;
			    
			myDialog.setSize(size);
			myDialog.setVisible(true);
			
		}
	}

}
