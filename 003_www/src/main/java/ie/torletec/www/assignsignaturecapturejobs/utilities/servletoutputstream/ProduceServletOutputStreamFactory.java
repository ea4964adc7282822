/*
 * Each call builds a new instance, so header values never carry over; the PDF attachment variant
 * fixes its own name and type.
 */
package ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream;

/**
 * Factory that provides access to the {@link ProduceServletOutputStream} implementations
 */
public class ProduceServletOutputStreamFactory {

  public static ProduceServletOutputStream getUserDefinedServletOutputStream() {
    return new UserDefinedServletOutputStream();
  }

  public static ProduceServletOutputStream getPdfAttachmentServletOutputStream() {
    return new ProducePDFAttachmentServletOutputStream();
  }
}
