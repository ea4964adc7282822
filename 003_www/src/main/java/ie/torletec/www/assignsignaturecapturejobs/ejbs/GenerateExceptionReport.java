/*
 * Produces the exception report as a PDF download. Callers set the report type, date range and
 * company, then call printExceptionReport. That passes the settings to
 * ExceptionReportJobBeansFactory and wraps the returned rows in a BeanTableModel with a
 * heading-to-property column map. The model and a parameter map then go to ProducePDFReport, with
 * the report named by the exceptionReport property from Configuration.
 */
package ie.torletec.www.assignsignaturecapturejobs.ejbs;

import ie.galrirel.common.BeanTableModel;
import ie.galrirel.common.map.LinkedMap;
import ie.torletec.www.assignsignaturecapturejobs.beans.QueuedJobBean;
import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.utilities.pdfreport.ProducePDFReport;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.ejb.Stateful;

import net.sf.jasperreports.engine.JRException;

@Stateful(passivationCapable = false)
public class GenerateExceptionReport
{

    /**
     * "Customer" selects customer notes in MobileDeviceNotes; any other value selects driver
     * notes.
     */
    private String exceptionReportType = "Customer";
    private Date fromDate;
    private Date toDate;
    private Depot company;
    private List<QueuedJobBean> exceptionReportJobBeans;
    private BeanTableModel beanTableModel;
    private HashMap parameters;
    @EJB
    private ExceptionReportJobBeansFactory exceptionReportJobBeansFactory;
    @EJB
    private Configuration configuration; 

    public void setExceptionReportType( String type )
    {
        exceptionReportType = type;
    }

    public void setDateRange( Date fromDate, Date toDate )
    {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * setDateRange must be called first, because both dates are printed through toString before
     * anything else runs.
     */
    public void printExceptionReport() throws IOException, JRException
    {
        System.out.println( "Report Type = " + exceptionReportType );
        System.out.println( "From Date = " + fromDate.toString() );
        System.out.println( "To Date = " + toDate.toString() );
        createBeanTableModel();
        generatePDFDocument();
    }

    private void createBeanTableModel() throws IOException, JRException
    {
        // Rows are fetched before the table model and parameters are built, because the model
        // wraps them.
        populateExceptionReportJobBeans();
        LinkedMap columns = createColumns();
        beanTableModel = new BeanTableModel( exceptionReportJobBeans, columns );
        parameters = new HashMap();
        parameters.put( "exceptionReportType", exceptionReportType );
        parameters.put( "From Date", fromDate );
        parameters.put( "To Date", toDate );
    }

    private void populateExceptionReportJobBeans()
    {
        // The factory is a stateful bean, so these settings stay on it for the getQueuedJobBeans
        // call that follows.
        exceptionReportJobBeansFactory.setExceptionReportType( exceptionReportType );
        exceptionReportJobBeansFactory.setFromDate( fromDate );
        exceptionReportJobBeansFactory.setToDate( toDate );
        exceptionReportJobBeansFactory.setCompany( getCompany() );
        exceptionReportJobBeans = exceptionReportJobBeansFactory.getQueuedJobBeans();
    }

    private LinkedMap createColumns()
    {
        // Keys are column headings and values are QueuedJobBean property names, each matching a
        // getter there, such as "exceptionReportNote" for getExceptionReportNote.
        LinkedMap map = new LinkedMap();
        map.put( "Doc Type", "documentType" );
        map.put( "Doc Number", "documentNumber" );
        map.put( "Depot Name", "depotName" );
        map.put( "Customer Code", "customerCode" );
        map.put( "Customer Name", "customerName" );
        map.put( "Order Date", "orderDate" );
        map.put( "Exception Note", "exceptionReportNote" );
        map.put( "Company Name", "companyName" );
        map.put( "Driver Code", "driverCode" );
        return map;
    }

    private void generatePDFDocument() throws IOException, JRException
    {
        Properties prop = configuration.getProperties();
        ProducePDFReport report = new ProducePDFReport( prop.getProperty( "exceptionReport" ), beanTableModel, parameters );
        report.producePDFDownload();
    }

    public Depot getCompany()
    {
        return company;
    }

    public void setCompany( Depot company )
    {
        this.company = company;
    }

}
