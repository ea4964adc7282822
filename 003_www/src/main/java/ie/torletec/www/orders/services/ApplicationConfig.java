package ie.torletec.www.orders.services;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * The JAX-RS resources (OrdersResource) under /webresources.
 */
@ApplicationPath("webresources")
public class ApplicationConfig extends Application {
}
