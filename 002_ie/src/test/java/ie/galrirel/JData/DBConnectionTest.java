package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.Period;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/** Job 2: connect by section, nested transactions, schema version; job 8: the Informix helpers. */
public class DBConnectionTest {

	@Test
	public void connectTransactionsAndVersion() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			assertEquals(section, DBConnection.getCurrentConfigSection());
			assertEquals(section.equals("POSTGRES") ? DBPostgres.class : DBMySQL.class, DBConnection.getDBHelper().getClass());

			DBConnection.startTransaction("outer");
			DBConnection.startTransaction("inner");
			Helper.executeUpdate("delete from dcssqlversion");
			Helper.executeUpdate("insert into dcssqlversion (major, minor) values (3, 12)");
			DBConnection.commit("inner");
			assertTrue(DBConnection.isInTransaction());
			assertEquals(3, DBConnection.getMajorVersion());
			assertEquals("3.12", DBConnection.getVersion());
			DBConnection.rollback("outer");
			assertFalse(DBConnection.isInTransaction());
			assertEquals(Integer.valueOf(0), HelperDB.querySingle("select count(*) from dcssqlversion where major = 3 and minor = 12"));

			DBConnection.startTransaction();
			DBConnection.startTransaction();
			Helper.executeUpdate("insert into destination (name) values ('h3conn')");
			DBConnection.commitFinal();
			DBConnection.rollback();
			assertEquals(1, Helper.executeUpdate("delete from destination where name = 'h3conn'"));

			PreparedStatement ps = DBConnection.getConnection().prepareStatement("select cast(? as date)");
			ps.setString(1, new Period(2011, 3).dbformat());
			ResultSet rs = ps.executeQuery();
			rs.next();
			assertEquals(Date.valueOf("2011-03-01"), rs.getDate(1));
			ps.close();

			DBConnection.close();
			assertFalse(DBConnection.isConnected());
			DBConnection.close();
		}
	}

	@Test(expected = JDataLoginException.class)
	public void unknownUser() {
		Configuration.create("config.ini");
		Configuration cfg = Configuration.retrieve();
		DBConnection.newConnection(cfg.getValue("POSTGRES", "class"), cfg.getValue("POSTGRES", "url"), "", "h3nosuchuser", "x");
	}

	/** DBConnection loads DBInformixTomcat by name when not single-connect; no Informix server here. */
	@Test
	public void informixHelpers() {
		Configuration.create("config.ini");
		DBConnection.setSingleConnect(false);
		try {
			DBConnection.newConnection("POSTGRES");
			assertTrue(DBConnection.getDBHelper() instanceof DBInformixTomcat);
		} finally {
			DBConnection.setSingleConnect(true);
			DBConnection.newConnection("POSTGRES");
		}
		DBInformix ifx = new DBInformix();
		assertEquals("2011-03", ifx.convertDBPeriods(new Period(2011, 3)));
		assertEquals(Integer.valueOf(0), ifx.getValueForIncrementColumn());
		assertTrue(ifx.needsIncColInserted());
		assertEquals("insert into t (a) values (?);select @@identity", new DBSQLServer().buildSQLInsertStatement("t", new StringBuffer("a"), new StringBuffer("?"), null));
	}
}
