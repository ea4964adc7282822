/*
 * A stateless JAX-RS resource under "orders" that serves JSON. getorders returns order beans built
 * by OrderBeansFactory. getall returns every Operator entity read through the persistence unit.
 */
package ie.torletec.www.orders.services;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.assignsignaturecapturejobs.entities.Operator;
import ie.torletec.www.orders.factory.OrderBeansFactory;

import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

@Path("orders")
@Stateless
public class OrdersResource {

    @Context
    private UriInfo context;
    @EJB
    private OrderBeansFactory orderBeansFactory;

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @GET
    @Produces("application/json")
    @Path("getorders")
    public List<OrderBean> getOrders() {
        // The flag is false, so the factory asks for ACTIVE orders, and the facade then ignores
        // the two dates: every active order comes back.
        return orderBeansFactory.getOrderBeans(new Date(), new Date(), false);
    }

    @GET
    @Produces("application/json")
    @Path("getall")
    public List<Operator> getSimpleOperatorBeans() {
        // The standard JPA retrieve-mode hint BYPASS makes the query read from the database
        // instead of the shared cache, so rows changed outside this persistence unit are still
        // returned.
        Query query = em.createNamedQuery("Operator.findAll")
                .setHint("javax.persistence.cache.retrieveMode", "BYPASS");
        return query.getResultList();
    }

    @GET
    @Produces("application/xml")
    public String getXml() {
        throw new UnsupportedOperationException();
    }

    @PUT
    @Consumes("application/xml")
    public void putXml(String content) {
    }

}
