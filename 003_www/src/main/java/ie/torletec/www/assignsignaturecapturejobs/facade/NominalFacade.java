/*
 * Stateless EJB giving the generic AbstractFacade operations for Nominal entities over the
 * injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Nominal;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class NominalFacade extends AbstractFacade<Nominal> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public NominalFacade() {
        super(Nominal.class);
    }    
    
}
