package ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream;

/**
 * This class produces a PDF as an attachment.
 */
public class ProducePDFAttachmentServletOutputStream extends AbstractProduceServletOutputStream {

  @Override
  public void assignHeaderAndContentDisposition() {
    // An "attachment" disposition makes the browser download the PDF rather than show it, and
    // every PDF gets this same file name.
    setContentDisposition("attachment; filename=ExceptionReport.pdf");
    setContentType("application/pdf");
  }
}
