package ie.torletec.www.assignsignaturecapturejobs.utilities.pdfreport;

import ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream.ProduceServletOutputStream;
import ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream.ProduceServletOutputStreamFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

/**
 * Fills a compiled Jasper report from a TableModel and a parameter map, and writes the result as
 * PDF either to the servlet response or to a byte array.
 */
public class ProducePDFReport {

  private String jasperReportResource;
  private TableModel tableModel;
  private HashMap map;
  private JRDataSource jrRS;
  private InputStream reportStream;
  static final Logger logger = Logger.getLogger("ProductPDFReport");

  public ProducePDFReport(String jasperReportResource, TableModel tableModel, HashMap map) {
    this.jasperReportResource = jasperReportResource;
    this.tableModel = tableModel;
    this.map = map;
  }

  /**
   * Produce and send the PDF report to the user.
   *
   * @throws IOException  if the {@link OutputStream} associated with {@link ProduceServletOutputStream} produce error,
   *                      or if the {@link #reportStream} cannot be closed
   * @throws JRException  if the report fails to be filled or exported to PDF
   */
  public void producePDFDownload() throws IOException, JRException {
    // This must run before generatePDFStream, because it opens reportStream and generatePDFStream
    // reads it and then closes it. Each output call therefore needs the stream opened again.
    configureJasperReport();

    // The download is named after the template, e.g. resource/OrderReport.jasper gives OrderReport.pdf.
    ProduceServletOutputStream produceServletOutputStream = ProduceServletOutputStreamFactory.getUserDefinedServletOutputStream();
    produceServletOutputStream.setContentDisposition("attachment; filename=" + new java.io.File(jasperReportResource).getName().replace(".jasper", ".pdf"));
    produceServletOutputStream.setContentType("application/pdf");

    // getServletOutputStream sets the download headers before it returns the stream, so they are
    // in place before any PDF byte is written.
    generatePDFStream(produceServletOutputStream.getServletOutputStream());

    produceServletOutputStream.closeStream();
  }

  /**
   * Produce a ByteArrayOutputStream from the tableModel
   *
   * @return ByteArrayOutputStream
   * @throws JRException     if the report fails to be produced
   * @throws IOException if unable to close the report stream
   */
  public ByteArrayOutputStream productPDFOutputStream() throws JRException, IOException {
    // The returned stream holds the whole PDF in memory, and nothing is sent to the response.
    configureJasperReport();

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    generatePDFStream(byteArrayOutputStream);

    return byteArrayOutputStream;
  }

  /**
   * Load the compiled report template and build the data source from the table model
   */
  private void configureJasperReport() {
    // The path is resolved by the thread's context class loader, which returns null when no
    // resource matches.
    reportStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(jasperReportResource);

    jrRS = new JRTableModelDataSource(tableModel);
  }

  /**
   * Generate the PDF stream
   *
   * @param outputStream the {@link OutputStream} the PDF is written to
   * @throws IOException   if the {@link #reportStream} cannot be closed
   * @throws JRException   if the report fails to be filled or exported to PDF
   */
  private void generatePDFStream(OutputStream outputStream) throws IOException, JRException {
    JasperRunManager.runReportToPdfStream(reportStream, outputStream, map, jrRS);
    // The template stream can be used only once; the next output call reopens it through
    // configureJasperReport.
    reportStream.close();
  }
}
