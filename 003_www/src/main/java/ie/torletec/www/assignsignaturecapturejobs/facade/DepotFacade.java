/*
 * Stateless EJB for Depot entities that adds to the inherited AbstractFacade operations a query
 * for the depots whose code is below 1000.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class DepotFacade extends AbstractFacade<Depot> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public DepotFacade() {
        super(Depot.class);
    }
    
    public List<Depot> getCompanys(){

        // The BYPASS retrieve-mode hint makes the query read directly from the database instead of
        // the shared second-level cache. The list is empty if no depot code is below 1000.
        Query query = em.createQuery("select d from Depot d where d.cod < 1000 ").setHint("javax.persistence.cache.retrieveMode", "BYPASS");
        return query.getResultList();
    }
    
    
    
}
