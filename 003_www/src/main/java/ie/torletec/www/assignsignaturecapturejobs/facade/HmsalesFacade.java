/*
 * Stateless EJB for Hmsales entities that adds to the inherited AbstractFacade operations a lookup
 * of all sales lines belonging to one Hmhead.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Hmhead;
import ie.torletec.www.assignsignaturecapturejobs.entities.Hmsales;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class HmsalesFacade extends AbstractFacade<Hmsales> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public HmsalesFacade() {
        super(Hmsales.class);
    }    
    
    /**
     * Matches lines on the header's docType and docNumber rather than on an entity reference. The
     * result is an empty list when nothing matches, and a null hmhead throws NullPointerException.
     */
    public List<Hmsales> getHmsalesForHmhead(Hmhead hmhead){
    
        Query q = findByNamedQuery("Hmsales.findByDocTypeAndDocNumber");
        q.setParameter("docType", hmhead.getDocType());
        q.setParameter("docNumber",hmhead.getDocNumber());
        return q.getResultList();
    }
}
