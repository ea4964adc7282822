/*
 * Stateless EJB exposing the generic AbstractFacade operations for MobileReturnText entities
 * through the injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.MobileReturnText;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class MobileReturnTextFacade extends AbstractFacade<MobileReturnText> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public MobileReturnTextFacade() {
        super(MobileReturnText.class);
    }    
    
}
