/*
 * Wraps the current JSF response so a caller or subclass can set Content-Disposition and content
 * type before getting the body stream. getServletOutputStream runs the subclass hook, writes both
 * headers, then returns the response stream. closeStream needs that stream, so it must come after,
 * and it marks the JSF response complete.
 */
package ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract class that implements the common functionality to produce a {@link ServletOutputStream}
 */
public abstract class AbstractProduceServletOutputStream implements ProduceServletOutputStream {

  private HttpServletResponse response;
  /**
   * Taken at construction, so instances must be created on a thread serving a JSF request.
   */
  private FacesContext facesContext = FacesContext.getCurrentInstance();
  private String contentDisposition;
  private String contentType;
  private ServletOutputStream servletOutputStream;

  public AbstractProduceServletOutputStream() {
    response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
  }

  @Override
  public String getContentDisposition() {
    return contentDisposition;
  }

  @Override
  public void setContentDisposition(String contentDisposition) {
    this.contentDisposition = contentDisposition;
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  @Override
  public ServletOutputStream getServletOutputStream() throws IOException {
    // The hook runs after any caller setters, so a subclass that assigns values overrides them;
    // UserDefinedServletOutputStream assigns nothing.
    assignHeaderAndContentDisposition();

    applyHeaderAndContentDisposition();

    servletOutputStream = response.getOutputStream();

    servletOutputStream.flush();

    return servletOutputStream;
  }

  @Override
  public abstract void assignHeaderAndContentDisposition();

  /**
   * Apply the information that will be sent back to the receiver
   */
  private void applyHeaderAndContentDisposition() {
    response.addHeader("Content-Disposition", contentDisposition);
    response.setContentType(contentType);
  }

  @Override
  public void closeStream() throws IOException {
    servletOutputStream.flush();
    servletOutputStream.close();

    facesContext.responseComplete();
  }
}
