package ie.galrirel.common;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.gui.base.PreviewProxyBase;
import org.jfree.report.modules.gui.base.ReportPane;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.report.modules.gui.base.components.ExceptionDialog;

import ie.galrirel.JData.Helper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;

import org.jfree.ui.RefineryUtilities;

/**
 * DCSReport is a generic report class that uses JFreeReport's .PRDS XML files.
 * The report defined in the XML file is populated using any user-defined
 * table model.
 * 
 * <pre>
 *  <b>Steps required to use this class:</b>
 *      - create subclass and ensure <code>abbreviation</code>
 *        is set to the 'short name' desired for the report.
 *      - in the constructor, call the superclass' (ie, this class) <code>setXMLFile</code>
 *        passing in the XML filename containing the report layout for this report
 *      - also in the constructor, set the <code>reportTable</code> object to use
 *        by invoking the superclass (ie, this class) <code>setTableModel</code> method
 *      - call the superclass <code>previewPDF</code> or <code>printPDF</code> methods
 *        to preview the generated report to the screen or print it respectively.
 * </pre>
 * 
 */
public class DCSReport
{
    /** a table model which is representative of the report to be generated */
    protected DCSTableModel reportTable;

    /** ensure the following is set to the 'short name' desired for this report */
    protected String abbreviation = "DCSREPORT";

    /** A container for the .PRDS report layout - this is loaded using the report descriptor */
    protected JFreeReport report;
    
    /** 
     * The filename containing the Report Descriptor (.PRDS XML file)
     * This is set by the subclass in its creator
     */
    protected String ls_XML = "";

    
    /**
     * The following variables are concerned with connecting to
     * an external data source.
     * If a reportTable model is used directly then it is not necessary to
     * configure the following.
     */
    private static boolean isConnected = false;
    /**
     * Shared by every DCSReport instance, so all reports in the process use one connection.
     */
    private static Connection conn;
    private static String iFileName = "";

    /** This is the JFrame wrapper for the preview window holding the Report viewer */
    public PreviewFrame frame;
    
    /** This is the name (& path) of a *.csv file holding the comma separated version of this report */
    protected String ls_CSVFileName = "CSVREPORT.csv";
    
    
    /**
     * Accessors for the table model, the report layout file and the CSV output file.
     * The layout file is typically set in a subclass' constructor - eg.
     *    setXMLFile("ie/galrirel/QRS/reports/DCSReport/TestReport.prds");
     *    
     */
    public void setTableModel( DCSTableModel dcsTable )    { reportTable = dcsTable;  }
    public DCSTableModel getTableModel()                   { return reportTable;      }
    /**
     * Must be set before the first preview, print or save, because the layout is loaded only once.
     */
    public void setXMLFile( String as_XML )                { ls_XML = as_XML;   }
    /**
     * This is the target file for generateCommaSeparatedReport and generateDelimitedReport. An
     * empty name stops them from writing.
     */
    protected void setCSVFile( String as_CSV )             { ls_CSVFileName = as_CSV; }

    /**
     * previewPDF
     * <pre>
     * This is the minimal version of previewPDF.
     * the report is displayed in a 697 x 720 window.
     * </pre>
     */
    public void previewPDF()
    {
       // The first argument is the height and the second the width.
       previewPDF( 697, 720);
    }
    
    /**
     * previewPDF
     * <pre>
     * This extended version of previewPDF creates and displays a PreviewFrame 
     * window passing in the desired height and width. 
     * </pre>
     */
    public void previewPDF( int as_height, int as_width )
    {
        // The layout is parsed only once and then cached in report, and setData runs only here, so
        // a table model set after the first preview, print or save is not picked up by this
        // instance.
        if( report == null )
        {
            // Class.getResource resolves a name without a leading slash against the subclass's
            // package and a name with one against the classpath root, so the value passed to
            // setXMLFile must match that form.
            URL in = this.getClass().getResource(ls_XML);
            System.out.println("Classloader " + this.getClass().toString() );
            if (in == null)
                throw new RuntimeException("In value is null for file "+ls_XML);
            System.out.println("in = " + in + " ls_xml = "+ls_XML);
            report = parseReport(in);
            if(report != null)
                report.setData(reportTable);
        }
        if(report != null)
        {
            // The progress bar and dialog register with the pane on the event thread while the
            // pagination worker already reports to it; JFreeReport 0.8.6 then loses the page.
            report.getReportConfiguration().setConfigProperty(PreviewProxyBase.PROGRESS_BAR_ENABLE_PROPERTY, "false");
            report.getReportConfiguration().setConfigProperty(PreviewProxyBase.PROGRESS_DIALOG_ENABLE_PROPERTY, "false");
            try
            {
                frame = new PreviewFrame(report);
                
            }
            catch(Exception ex) 
            {  
                System.out.println(ex.getMessage());
            }
            frame.pack();
            RefineryUtilities.positionFrameRandomly(frame);
            
            Dimension frameSize = frame.getPreferredSize();
            // Height and width are set from the arguments after pack, so they override the packed
            // size. The no-argument call gives a window 720 wide and 697 high.
            frameSize.height = as_height;
            frameSize.width = as_width;
            frame.setSize(frameSize);
           
            frame.setVisible(true);
            frame.requestFocus();
        }
    }
    
    /**
     * printPDF
     * @param showPrintDialog - boolean variable indicating whether print dialog is to be shown
     * @return boolean value indicating whether or not the report was able to be printed
     * <pre>
     * This method will print the report immediately to the default printer if the
     * parameter showPrintDialog is false
     * 
     * Note: in that case the report is printed to the default printer without first seeking user-confirmation.
     * </pre>
     */
    public boolean printPDF( boolean showPrintDialog )
    {
        // Stays true unless the user cancels the print dialog.
        boolean isPrinted = true;
        
        if( report == null )
        {
            URL in = this.getClass().getResource(ls_XML);
            report = parseReport(in);
            if(report != null)
                report.setData(reportTable);
        }
        
        if(report != null)
        {
            ReportPane reportPane = null;
            PrinterJob pj = null;
            try
            {
                reportPane = new ReportPane(report);
                pj = PrinterJob.getPrinterJob();
            }
            catch(Exception ex)
            {  
                System.out.println(ex.getMessage());
            }
            // The ReportPane is the Pageable, so the printer job uses the report's own pagination
            // and page formats.
            pj.setPageable(reportPane);
            if( showPrintDialog )
            {
                if(pj.printDialog())
                {
                    try
                    {
                        pj.print();
                    }
                    catch(PrinterException e)
                    {
                        
                    }
                }
                else
                    isPrinted = false;
            }
            else
            {
                try
                {
                    // With no dialog, printing goes straight to the default printer.
                    pj.print();
                }
                catch(PrinterException e)
                {
                }
            }
        }
        
        return( isPrinted );
    }

    /**
     * This method generates a PDF version of this report and then saves this to disk using
     * the filename held in the String fPath.
     * 
     *  
     *  @param fPath - the filename to save the report as
     */
    public void savePDF( String fPath )
    {
        if( report == null )
        {
            URL in = this.getClass().getResource( ls_XML );
            System.out.println("in = " + in );
            report = parseReport( in );
            if(report != null)
                report.setData(reportTable);
        }
        if(report != null)
        {
            try
            {
                OutputStream out = new BufferedOutputStream(new FileOutputStream(new File( fPath )));
                // Page size and orientation come from the layout's page definition, not from
                // any printer.
                PDFOutputTarget target = new PDFOutputTarget(out);
                target.configure(report.getReportConfiguration());
                // The order matters: configure before open, then process, then close, which
                // finishes the PDF file.
                target.open();  // PDF starts here
                PageableReportProcessor proc = new PageableReportProcessor(report);
                proc.setOutputTarget(target);
                proc.processReport();
                target.close();
            }
            catch(FileNotFoundException err) {
                throw new RuntimeException("FNF Exception", err);
            }
            catch(Exception t) {
                throw new RuntimeException("Exception saving report", t);
            }
        }
    }

    /**
     * Parses the report descriptor at the given URL, showing an error dialog on failure.
     * @param templateURL
     * @return JFreeReport, or null if parsing failed
     * 
     */
    private JFreeReport parseReport(URL templateURL)
    {
        // Stays null if parsing throws, after the error dialog has been shown.
        JFreeReport result = null;
        
        JFreeReportBoot.getInstance().start();
        ReportGenerator generator = ReportGenerator.getInstance();
        
        try
        {
            result = generator.parseReport(templateURL);
        }
        catch(Exception e)
        {
            ExceptionDialog.showExceptionDialog("Error on parsing", "Error while parsing "+templateURL, e);
        }
        return result;
    }


    /**
     * Uses a comma delimiter. String columns are still wrapped in single quotes.
     */
    public void generateCommaSeparatedReport()
    {
        generateTextReport(",");
    }
    
    public void generateDelimitedReport(String as_Delimiter)
    {
        generateTextReport(as_Delimiter);
    }
        
    /**
     * generateTextReport
     * <pre>
     *  Parse the table model and create a delimited record of its contents for each row.
     *  note: String fields are wrapped in single quotes.
     *  
     *  This report is stored in the file named in ls_CSVFileName.
     * </pre>  
     */
    private void generateTextReport( String delimiter)
    {
        // With an empty file name nothing is written and no file is created.
        File fil;
        if(!ls_CSVFileName.equals(""))
            fil = new File( ls_CSVFileName );
        else
        {
            System.out.println( "DCSReport:generateTextReport (No CSV filename defined)");
            return;
        }

        
        // With no table model, no file is created.
        if(reportTable != null)
        {
            try
            {
                // FileWriter replaces any existing file of the same name.
                PrintWriter outFil = new PrintWriter(new BufferedWriter(new FileWriter(fil)));
                
                String str = "";
                for(int r = 0; r < reportTable.getRowCount(); r++)
                {
                    StringBuffer line = new StringBuffer();
                    for(int c = 0; c < reportTable.getColumnCount(); c++)
                    {                      
                        // Only columns whose class is exactly String are quoted. A row ("Ann", 5,
                        // null) with a comma delimiter is written as 'Ann',5, followed by a space.
                        if( reportTable.getColumnClass(c) == String.class )
                        {
                            // A null value is written as a single unquoted space, so the column
                            // count of the row is kept.
                            if(  reportTable.getValueAt(r, c) == null   )
                                str = " ";
                            else
                                str = "'" + reportTable.getValueAt(r, c).toString() + "'"; 
                        }
                        else
                        {
                            if(  reportTable.getValueAt(r, c) == null   )
                                str = " ";
                            else
                                str = reportTable.getValueAt(r, c).toString();
                        }

                        line.append(str);
                        line.append(delimiter);
                    }
                    // Drops the delimiter after the final column.
                    line.setLength(line.length() - delimiter.length());
                    outFil.println(line.toString());
                }
                outFil.close();
            }
            catch( Exception x)
            {
                System.out.println("ERROR");
                System.out.println( x.getMessage() );
            }
        }
    }
    
    
    /**
     * Returns a shared ODBC connection, using the data source named in the DATABASE section
     * of the given ini file.
     */
    public static Connection getConnection(String iniFileName)
    {
        String src;
        String newUrl;
        
        // Once a connection has succeeded, every later call returns it and ignores the ini file
        // name it is given.
        if (isConnected)
            return conn;
        
        
        if(!iniFileName.equals(""))
        {
            iFileName = iniFileName;

            // The ini path is the CouponManager-IniPath property followed directly by the file
            // name, with no separator added between them.
            src = ie.galrirel.common.ReadWrite.getPrivateProfileString("DATABASE", "Default", " "
            		, DCSProperties.getStringProperty("CouponManager-IniPath") + iFileName);
            
            // For example, a source name of Sales gives the URL jdbc:odbc:Sales.
            newUrl = "jdbc:odbc:" + src;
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
                // Set only after a successful connect, so a failed attempt returns conn unchanged
                // and the next call tries again.
                isConnected = true;
            }
            catch (SQLException err)
            {
                System.out.println("ERROR: failed to connect!");
            }
        }
        else
            System.out.println("ERROR: no ini file specified!");
        
        // This is null if no connection has ever succeeded.
        return conn;
    }

    /**
     * getReportAbbreviatedName
     * <pre>
     * Returns the short name of this report, used when naming generated files.
     * </pre>
     * @return the report's abbreviation
     */
    public String getReportAbbreviatedName()
    {
        return( abbreviation );
    }
    
    
    /**
     * sendByEmail
     * <pre>
     * 1) this method saves a pdf file of the current report (named from the abbreviation and a
     *    date-time stamp) and then
     * 2) it opens and sets up an email form to allow a user to send this file as an attachment
     * </pre>
     * @param desktop
     */
    public void sendByEmail( JDesktopPane desktop )
    {
    
        // The PDF is saved under a name built from the abbreviation and a date-time stamp before
        // the form is opened, so the file exists when it is attached.
        String filename = DCSUtils.getDateTimeStampFilename( getReportAbbreviatedName(), "pdf");
        savePDF( filename ); 
        
        // Helper.getMasterFrame() is the owner of the mail form.
        ifrmMailForm ifrmMail = new ifrmMailForm( Helper.getMasterFrame(), true);
        // The subject comes from getReportName and the internal flag from isInternal, so a
        // subclass can supply both by overriding them.
        ifrmMail.setSubject( getReportName() );  
        ifrmMail.setInternal( isInternal() );
        ifrmMail.setAttachment( filename );
        
        // Centres the form on the given desktop before it is shown.
        DCSUtils.centreMe( desktop, ifrmMail);

        ifrmMail.show();
        ifrmMail = null;
    }


    /**
     * sendByEmail
     * <pre>
     * This overloaded sendByEmail(...) allows a specific report filename to be specified
     * </pre>
     * @param desktop
     * @param as_File
     */
    public void sendByEmail( JDesktopPane desktop, String as_File )
    {
        // No PDF is generated here, so as_File must already exist.
        ifrmMailForm ifrmMail = new ifrmMailForm( Helper.getMasterFrame(), true);
        ifrmMail.setSubject( getReportName() );  
        ifrmMail.setInternal( isInternal() );
        ifrmMail.setAttachment( as_File );
        
        DCSUtils.centreMe( desktop, ifrmMail);

        ifrmMail.show();
        ifrmMail = null;
    }
    
    /**
     * Extended sendByEmail to allow sending of parent and child reports as attachments of the same email
     * 
     * @param desktop
     * @param childReportFileNames
     */
    public void sendByEmail( JDesktopPane desktop, String[] childReportFileNames )
    {
    
        // The parent report is saved and attached first; the child files are added after it.
        String filename = DCSUtils.getDateTimeStampFilename( getReportAbbreviatedName(), "pdf");
        savePDF( filename ); 
        
        ifrmMailForm ifrmMail = new ifrmMailForm( Helper.getMasterFrame(), true);
        ifrmMail.setSubject( getReportName() );  
        ifrmMail.setInternal( isInternal() );
        ifrmMail.setAttachment( filename );
        
     	// set each report as an attachment of the email
        for ( int i = 0; i < childReportFileNames.length; i++ )
        {
            ifrmMail.setAttachment( childReportFileNames[i] );
        }

        DCSUtils.centreMe( desktop, ifrmMail);

        ifrmMail.show();
        ifrmMail = null;
    }
    
    /**
     * sendByEmailSpecific
     * <pre>
     * This sendByEmail version allows for a greater degree of control over the message being sent.
     * </pre>
     * @param desktop
     * @param as_To
     * @param as_CC
     * @param as_BC
     * @param as_Subject
     * @param as_Attachment
     * @param as_Internal
     * @param as_Body
     */
    public void sendByEmailSpecific( JDesktopPane desktop, String as_To, String as_CC, String as_BC, String as_Subject, String as_Attachment, boolean as_Internal, String as_Body )
    {
        // Every field of the form is taken from the arguments, and nothing comes from this report.
        ifrmMailForm ifrmMail = new ifrmMailForm( Helper.getMasterFrame(), true);
        ifrmMail.setTo( as_To );
        ifrmMail.setCC( as_CC );
        ifrmMail.setBC( as_BC );
        ifrmMail.setSubject( as_Subject);  
        ifrmMail.setAttachment( as_Attachment );
        ifrmMail.setInternal( as_Internal );
        ifrmMail.setText( as_Body );

        DCSUtils.centreMe( desktop, ifrmMail);

        ifrmMail.show();
        ifrmMail = null;
    }

    /**
     * Used as the e-mail subject. This base version returns a fixed text.
     */
    public String getReportName()
    {
        return("Report Name Undefined");
    }
    
    /**
     * Sets the internal flag on the mail form. This base version always returns true.
     */
    public boolean isInternal()
    {
        return( true );
    }

    
    /**
     * <pre>
     * This method opens up a file browser dialog allowing the user of the program to select a file to
     * save this report as.
     * 
     * Use this method when you want your report to open in Excel for example - it provides a good way
     * to allow the user to save the file wherever they like giving them control over their file structure.
     * </pre>
     */
    
    public void saveAsCSV( Component parent)
    {
        File file; 
        JFileChooser jfc = new JFileChooser();
        int returnVal = jfc.showSaveDialog(parent);
        // If the dialog is cancelled, no file is written and the CSV file name stays as it was.
        if(returnVal == JFileChooser.APPROVE_OPTION) 
        {
            file = jfc.getSelectedFile();
            // The chosen path replaces ls_CSVFileName for this instance, so later text reports
            // write to the same file.
            this.setCSVFile( file.getPath() );
            generateCommaSeparatedReport();
        } 
    }
    
    /**
     * <pre>
     * Overloaded version of saveAsCSV passing a dialogTitle.
     * </pre>
     * @param parent
     * @param dialogTitle
     */
    public void saveAsCSV( Component parent, String dialogTitle )
    {
        File file; 
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogTitle( dialogTitle );
        int returnVal = jfc.showSaveDialog(parent);
        if(returnVal == JFileChooser.APPROVE_OPTION) 
        {
            file = jfc.getSelectedFile();
            this.setCSVFile( file.getPath() );
            generateCommaSeparatedReport();
        } 
    }
    
}
