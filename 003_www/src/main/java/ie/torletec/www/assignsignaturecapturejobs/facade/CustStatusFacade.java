/*
 * Stateless EJB exposing the generic AbstractFacade operations for CustStatus entities through the
 * injected AssignSignatureCaptureJobsPU entity manager.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.CustStatus;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class CustStatusFacade extends AbstractFacade<CustStatus> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public CustStatusFacade() {
        super(CustStatus.class);
    }    
    
}
