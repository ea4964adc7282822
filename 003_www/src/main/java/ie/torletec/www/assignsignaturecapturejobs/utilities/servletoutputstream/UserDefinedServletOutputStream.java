package ie.torletec.www.assignsignaturecapturejobs.utilities.servletoutputstream;

/**
 * Output stream whose content disposition and content type are left to be set by the caller
 */
public class UserDefinedServletOutputStream extends AbstractProduceServletOutputStream{
  /**
   * This leaves whatever the caller set through setContentDisposition and setContentType
   * unchanged.
   */
  @Override
  public void assignHeaderAndContentDisposition() {

  }
}
