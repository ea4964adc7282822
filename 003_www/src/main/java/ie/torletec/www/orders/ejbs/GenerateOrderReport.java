package ie.torletec.www.orders.ejbs;

import ie.galrirel.common.BeanTableModel;
import ie.galrirel.common.map.LinkedMap;
import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.assignsignaturecapturejobs.ejbs.Configuration;
import ie.torletec.www.assignsignaturecapturejobs.utilities.pdfreport.ProducePDFReport;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.ejb.EJB;

import net.sf.jasperreports.engine.JRException;

/**
 * This is a controller class to invoke the PDF report Generation and download
 */
public class GenerateOrderReport {

  private Date loadFromDate;
  private Date loadToDate;
  private boolean allStatustypes;
  private List<OrderBean> orderBeans;
  private BeanTableModel beanTableModel;

  private HashMap parameters;
  @EJB
  private Configuration configuration;

  /**
   * Writes the order report PDF straight into the current JSF response as a download, so it must
   * be called within a Faces request.
   */
  public void printOrderReport(List<OrderBean> orderBeans, Date loadFromDate, Date loadToDate, boolean allStatustypes)
      throws IOException, JRException {
    this.loadFromDate = loadFromDate;
    this.loadToDate   = loadToDate;
    this.allStatustypes = allStatustypes;
    this.orderBeans = orderBeans;

    // This builds beanTableModel and parameters, which generatePDFDocument reads, so it must run
    // first.
    createBeanTableModel();

    generatePDFDocument();
  }

  /**
   * Create the TableModel that contains the data  that will be
   * display on the generated PDF
   */
  private void createBeanTableModel() throws IOException, JRException {
    LinkedMap columns = createColumns();

    beanTableModel = new BeanTableModel<>(orderBeans, columns);

    parameters = new HashMap();
    // These keys must match the parameter names declared in the report template, including case.
    parameters.put("LoadFromDate", loadFromDate);
    parameters.put("LoadToDate", loadToDate);
    parameters.put("allStatustypes", allStatustypes);
  }

  /**
   * Create the columns that is needed to be added to {@link #beanTableModel} columns.
   * The key represents the header of the column , while the value represents the field
   * of the {@link OrderBean}.
   *
   * @return the {@link LinkedMap} with the information of the columns
   */
  private LinkedMap createColumns() {
    // Each key is used as a column name and must match a field name in the report template,
    // because the Jasper table-model data source looks up fields by column name.
    LinkedMap map = new LinkedMap();
    map.put("LocationName", "locationName");
    map.put("Document", "document");
    map.put("CustomerName", "customerName");
    map.put("SiteName", "siteName");
    map.put("OrderNo", "orderNo");
    map.put("ContactName", "contactName");
    map.put("Date", "date");
    map.put("StatusText", "statusText");
    map.put("SalesRepName", "salesRepName");

    return map;
  }

  /**
   * Generate the PDF Document.
   *
   * @throws IOException if any error occur when producing the PDF document
   * @throws JRException if any error occur when producing the PDF document
   */
  private void generatePDFDocument() throws IOException, JRException {
    // This path is passed unchanged to the context class loader when the report is run.
    ProducePDFReport producePDFReport = new ProducePDFReport("resource/OrderReport.jasper", beanTableModel, parameters);

    producePDFReport.producePDFDownload();
  }
}
