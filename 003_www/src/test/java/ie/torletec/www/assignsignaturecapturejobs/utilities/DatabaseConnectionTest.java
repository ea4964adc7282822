/*
 * Checks that connectionIsValid reports false, rather than throwing, when the depot facade's
 * findAll fails with a rolled-back EJB exception that wraps a closed-connection
 * PersistenceException.
 */
package ie.torletec.www.assignsignaturecapturejobs.utilities;

import static org.junit.Assert.assertFalse;

import ie.torletec.www.assignsignaturecapturejobs.entities.Depot;
import ie.torletec.www.assignsignaturecapturejobs.facade.DepotFacade;

import java.util.List;

import javax.ejb.EJBTransactionRolledbackException;
import javax.persistence.PersistenceException;

import org.junit.Test;

public class DatabaseConnectionTest {

    /** The container hands a failed query of the depot facade on wrapped in an EJBException. */
    @Test
    public void aLostDatabaseConnectionIsNotValid() {
        DatabaseConnection connection = new DatabaseConnection();
        // The field is assigned directly because the test shares the class's package; the
        // anonymous facade needs no container or database.
        connection.depotFacade = new DepotFacade() {
            @Override
            public List<Depot> findAll() {
                throw new EJBTransactionRolledbackException("Exception thrown from bean", new PersistenceException("Connection is closed"));
            }
        };
        assertFalse(connection.connectionIsValid());
    }
}
