package ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream;

import java.io.IOException;

import javax.servlet.ServletOutputStream;

/**
 * This is a base interface that declares the common functionality
 * for all servlet output stream classes
 */
public interface ProduceServletOutputStream {

  String getContentDisposition();

  void setContentDisposition(String contentDisposition);

  String getContentType();

  void setContentType(String contentType);

  ServletOutputStream getServletOutputStream() throws IOException;

  /**
   * Implementations set the content disposition and content type here, before they are written to
   * the response headers.
   */
  void assignHeaderAndContentDisposition();

  void closeStream() throws IOException;
}
