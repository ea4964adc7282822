package ie.torletec.www.assignsignaturecapturejobs.utilities;

import ie.torletec.www.assignsignaturecapturejobs.facade.DepotFacade;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.LockTimeoutException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.PessimisticLockException;
import javax.persistence.QueryTimeoutException;
import javax.persistence.TransactionRequiredException;

/**
 * Reports whether the database answers a query, logging failures rather than throwing them.
 */
@Stateless
public class DatabaseConnection {

    /**
     * Standard java logger.
     */
    static final Logger logger = Logger.getLogger("AssignSignatureCapture");
    @PersistenceContext(unitName = "AssignSignatureCaptureJobsPU")
    private EntityManager em;
    @EJB
    DepotFacade depotFacade;

    /**
     * Returns true only when findAll completes without one of the caught exceptions. The container
     * hands a failure of the facade on wrapped in an EJBException, which also gives false. Any
     * other runtime exception still propagates to the caller.
     */
    public boolean connectionIsValid() {

        // check if the database connection is working by trying out a simple query
        try {

            // The Depot list is fetched and discarded. Only whether the query succeeds matters.
            depotFacade.findAll();

        } catch (EJBException eex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, eex);
            return false;
        } catch (IllegalStateException iex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, iex);
            return false;
        } catch (QueryTimeoutException qex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, qex);
            return false;
        } catch (TransactionRequiredException tex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, tex);
            return false;
        } catch (PessimisticLockException pex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, pex);
            return false;
        } catch (LockTimeoutException lex) {
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, lex);
            return false;
        } catch (PersistenceException prex) {
            // This catch must stay last: the more specific exceptions above extend
            // PersistenceException, so they would be unreachable if it came first.
            Logger.getLogger(DatabaseConnection.class.getName()).log(Level.SEVERE, null, prex);
            return false;
        }


        return true;

    }
}
