/*
 * Stateless EJB exposing the generic AbstractFacade operations for ScannedDocketType entities
 * through the container-injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.ScannedDocketType;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ScannedDocketTypeFacade extends AbstractFacade<ScannedDocketType> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public ScannedDocketTypeFacade() {
        super(ScannedDocketType.class);
    }    
    
}
