/*
 * Stateless EJB exposing the generic AbstractFacade operations for ImagingBarcode entities through
 * the injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.ImagingBarcode;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ImagingBarcodeFacade extends AbstractFacade<ImagingBarcode> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public ImagingBarcodeFacade() {
        super(ImagingBarcode.class);
    }    
    
}
