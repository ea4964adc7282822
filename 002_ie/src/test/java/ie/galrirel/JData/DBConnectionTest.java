/*
 * Tests DBConnection against each database section that TestDB.connect sets up. It checks which
 * helper class is chosen, named and unnamed nested transactions, the schema version read from
 * dcssqlversion, a Period in a SQL date cast, and a close that can be repeated. It also injects a
 * refused rollback through a reflective proxy, tries a login with an unknown user, and checks
 * helper selection with single-connect off. DBConnection state is static, so each test connects
 * first, and the last test reconnects normally in its finally block so that later tests see the
 * usual helper.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.Period;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/** Connect by section, nested transactions, schema version, periods in SQL. */
public class DBConnectionTest {

	@Test
	public void connectTransactionsAndVersion() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			assertEquals(section, DBConnection.getCurrentConfigSection());
			// Only POSTGRES maps to DBPostgres; the other section, MARIADB, is expected to get the
			// MySQL helper.
			assertEquals(section.equals("POSTGRES") ? DBPostgres.class : DBMySQL.class, DBConnection.getDBHelper().getClass());

			DBConnection.startTransaction("outer");
			DBConnection.startTransaction("inner");
			Helper.executeUpdate("delete from dcssqlversion");
			Helper.executeUpdate("insert into dcssqlversion (major, minor) values (3, 12)");
			// Committing the inner name ends only that level, so the outer transaction is still
			// open and the version row can be read on the same connection.
			DBConnection.commit("inner");
			assertTrue(DBConnection.isInTransaction());
			assertEquals(3, DBConnection.getMajorVersion());
			assertEquals("3.12", DBConnection.getVersion());
			// Rolling back the outer name discards the insert even though the inner level
			// committed, so the count of 3.12 rows falls back to 0.
			DBConnection.rollback("outer");
			assertFalse(DBConnection.isInTransaction());
			assertEquals(Integer.valueOf(0), HelperDB.querySingle("select count(*) from dcssqlversion where major = 3 and minor = 12"));

			DBConnection.startTransaction();
			DBConnection.startTransaction();
			Helper.executeUpdate("insert into destination (name) values ('nested')");
			// With two unnamed levels open, commitFinal is expected to make the insert durable, so
			// the rollback after it finds nothing to undo; the delete returning 1 proves this and
			// also cleans up.
			DBConnection.commitFinal();
			DBConnection.rollback();
			assertEquals(1, Helper.executeUpdate("delete from destination where name = 'nested'"));

			PreparedStatement ps = DBConnection.getConnection().prepareStatement("select cast(? as date)");
			// Period(2011, 3) must format to text that both engines cast to the first day of that
			// month.
			ps.setString(1, new Period(2011, 3).dbformat());
			ResultSet rs = ps.executeQuery();
			rs.next();
			assertEquals(Date.valueOf("2011-03-01"), rs.getDate(1));
			ps.close();

			DBConnection.close();
			assertFalse(DBConnection.isConnected());
			// A second close on a closed connection must not throw.
			DBConnection.close();
		}
	}

	/** A rollback the database refuses is reported, and turning autocommit back on does not commit the work. */
	@Test
	public void refusedRollbackCommitsNothing() throws Exception {
		TestDB.connect("POSTGRES");
		final Connection real = DBConnection.getConnection();
		Field f = DBConnection.class.getDeclaredField("myConnection");
		f.setAccessible(true);
		DBConnection.startTransaction();
		Helper.executeUpdate("insert into destination (name) values ('refused')");
		// The private static connection is swapped for a proxy that forwards every call to the
		// real connection except rollback, which fails.
		f.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, (p, m, a) -> {
			if (m.getName().equals("rollback"))
				throw new SQLException("rollback refused");
			return m.invoke(real, a);
		}));
		String reported = null;
		try {
			DBConnection.rollback();
		} catch (JDataRuntimeException e) {
			reported = e.getMessage();
		} finally {
			// If DBConnection re-enabled autocommit through the proxy after the refusal, JDBC
			// would commit the pending insert, getAutoCommit would already be true here, and the
			// delete below would find the row.
			f.set(null, real);
			if (!real.getAutoCommit())
				real.rollback();
			real.setAutoCommit(true);
		}
		assertEquals(0, Helper.executeUpdate("delete from destination where name = 'refused'"));
		assertNotNull(reported);
	}

	@Test(expected = JDataLoginException.class)
	public void unknownUser() {
		// The driver class and URL come from the POSTGRES section, but the user is one the
		// database does not know.
		Configuration.create("config.ini");
		Configuration cfg = Configuration.retrieve();
		DBConnection.newConnection(cfg.getValue("POSTGRES", "class"), cfg.getValue("POSTGRES", "url"), "", "nosuchuser", "x");
	}

	/** DBConnection loads DBInformixTomcat by name when not single-connect; no Informix server here. */
	@Test
	public void informixHelperByName() {
		Configuration.create("config.ini");
		DBConnection.setSingleConnect(false);
		try {
			DBConnection.newConnection("POSTGRES");
			assertTrue(DBConnection.getDBHelper() instanceof DBInformixTomcat);
		} finally {
			// Restoring single-connect and reconnecting puts the normal helper back for any test
			// that runs afterwards.
			DBConnection.setSingleConnect(true);
			DBConnection.newConnection("POSTGRES");
		}
	}
}
