/*
 * Stateless EJB exposing the generic AbstractFacade operations for AndroidDeviceType, using the
 * container-injected entity manager of the AssignSignatureCaptureJobsPU unit.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDeviceType;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class AndroidDeviceTypeFacade extends AbstractFacade<AndroidDeviceType> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public AndroidDeviceTypeFacade() {
        super(AndroidDeviceType.class);
    }    
    
}
