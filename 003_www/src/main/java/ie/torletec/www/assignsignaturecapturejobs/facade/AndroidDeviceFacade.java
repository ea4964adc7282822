/*
 * Stateless EJB for AndroidDevice data access. It offers the inherited AbstractFacade operations
 * on the injected AssignSignatureCaptureJobsPU entity manager, plus a lookup by person name.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.AndroidDevice;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class AndroidDeviceFacade extends AbstractFacade<AndroidDevice> {

    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public AndroidDeviceFacade() {
        super(AndroidDevice.class);
    }

    /**
     * Binds the string as personName in AndroidDevice.findByPersonName. getSingleResult throws
     * NoResultException if no row matches and NonUniqueResultException if several do, so it never
     * returns null.
     */
    public AndroidDevice findByPersonName(String mobileDeviceString) {
        Query q = findByNamedQuery("AndroidDevice.findByPersonName");
        q.setParameter("personName", mobileDeviceString);
        return (AndroidDevice) q.getSingleResult();
    }

}
