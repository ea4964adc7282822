/*
 * Stateless EJB exposing the generic AbstractFacade operations for MobileReturnDriverText entities
 * through the injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturnDriverText;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class MobileReturnDriverTextFacade extends AbstractFacade<MobileReturnDriverText> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public MobileReturnDriverTextFacade() {
        super(MobileReturnDriverText.class);
    }    
    
}
