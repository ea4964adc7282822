/*
 * Stateless EJB for Cust entities that adds to the inherited AbstractFacade operations a lookup by
 * depot and customer code.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Cust;
import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class CustFacade extends AbstractFacade<Cust> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public CustFacade() {
        super(Cust.class);
    }

    /**
     * Runs Cust.findByDepotCod with the Depot entity and code as parameters. getSingleResult
     * throws instead of returning null when there is no match or more than one.
     */
    public Cust findByDepotCod(Depot depot, String cod) {
        Query q = findByNamedQuery("Cust.findByDepotCod");
        q.setParameter("depot", depot);
        q.setParameter("cod", cod);
        return (Cust)q.getSingleResult();
           
    }
    
}
