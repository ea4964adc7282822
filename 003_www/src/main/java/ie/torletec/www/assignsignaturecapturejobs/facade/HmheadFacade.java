/*
 * Stateless EJB giving the generic AbstractFacade operations for Hmhead entities over the injected
 * AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Hmhead;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class HmheadFacade extends AbstractFacade<Hmhead> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public HmheadFacade() {
        super(Hmhead.class);
    }
    
}
