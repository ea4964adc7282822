/*
 * Stateless EJB giving the generic AbstractFacade operations for Ccentre entities over the
 * injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Ccentre;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class CcentreFacade extends AbstractFacade<Ccentre> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public CcentreFacade() {
        super(Ccentre.class);
    }
    
}
