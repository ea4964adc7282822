/*
 * Stateless EJB serving SigcapQueue reads through the inherited find, findAll and findByNamedQuery
 * plus one JPQL report query. All of them run on the entity manager the container injects for
 * persistence unit AssignSignatureCaptureJobsPU.
 */
package ie.torletec.www.assignsignaturecapturejobs.facade;

import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.entities.SigcapQueue;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TemporalType;

@Stateless
public class SigcapQueueFacade extends AbstractFacade<SigcapQueue> {

    /**
     * The container injects this entity manager, and getEntityManager hands it to the inherited
     * methods.
     */
    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public SigcapQueueFacade() {
        super(SigcapQueue.class);
    }

    /**
     * The queue entries of the company's hire movements dated from..to (both days included) that
     * carry an exception: a customer exception when type is "Customer", else a driver exception.
     */
    public List<SigcapQueue> getExceptionReportJobsForDateRange(String type, Date fromDate, Date toDate, Depot company) {
        // Only the exact string "Customer" picks the customer flag; any other value, null
        // included, picks the driver flag. The choice is between two fixed strings, so type itself
        // never enters the query text.
        String exception = "Customer".equals(type) ? "s.customerException" : "s.driverException";
        // BETWEEN includes both ends, and with DATE binding, from 1 March to 7 March returns
        // Hmhead dates 1 through 7 March. Results are sorted by queue id.
        return em.createQuery("SELECT s FROM SigcapQueue s WHERE " + exception + " = TRUE"
                + " AND s.hireMovementId.depot = :company"
                + " AND s.hireMovementId.dat BETWEEN :fromDate AND :toDate ORDER BY s.id", SigcapQueue.class)
                .setParameter("company", company)
                .setParameter("fromDate", fromDate, TemporalType.DATE)
                .setParameter("toDate", toDate, TemporalType.DATE)
                .getResultList();
    }
}
