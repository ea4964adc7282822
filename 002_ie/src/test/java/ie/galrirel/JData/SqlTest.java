/*
 * Runs SQL through the library's entry points on each section: MappedStatements registered under a
 * key with named parameters, the Helper query variants, a DCSPreparedStatement built from columns,
 * tables and a parameter, the Execute wrapper, and EntityTable column metadata. Each pass creates,
 * empties and drops its own sql_names table. A separate test covers the string helpers, which need
 * no database.
 */
package ie.galrirel.JData;

import static org.junit.Assert.*;

import ie.galrirel.common.DCSModule;
import ie.galrirel.common.DCSParameter;
import ie.galrirel.common.DCSPreparedStatement;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;

/** Queries and updates through Helper, HelperDB, MappedStatement, DCSPreparedStatement, Execute. */
public class SqlTest {

	@Test
	public void queriesAndUpdates() throws Exception {
		for (String section : TestDB.SECTIONS) {
			TestDB.connect(section);
			Helper.executeUpdate("create table if not exists sql_names (id integer, name varchar(20))");
			// The delete clears rows left by an interrupted earlier run, which would otherwise
			// change the counts and sums below.
			Helper.executeUpdate("delete from sql_names");
			MappedStatement.registerMS("names.INSERT", "insert into sql_names (id, name) values (:id, :name)");
			MappedStatement ins = MappedStatement.getRegisteredMS("names.INSERT");
			for (int i = 1; i <= 3; i++) {
				ins.setInt("id", i);
				ins.setString("name", "n" + i);
				// One registered statement is reused for all three inserts, with id and name bound
				// again on each pass.
				assertEquals(1, Helper.executeUpdate(ins));
			}

			MappedStatement.registerMS("names.SELECT", "select name from sql_names where id > :min and name <> :name order by id");
			MappedStatement sel = MappedStatement.getRegisteredMS("names.SELECT");
			// With min 1 and name n3 excluded, ids 2 and 3 pass the first condition and n3 fails
			// the second, which leaves only n2.
			sel.setInt("min", 1);
			sel.setString("name", "n3");
			ResultSet rs = Helper.executeQuery(sel);
			assertTrue(rs.next());
			assertEquals("n2", rs.getString(1));
			assertFalse(rs.next());
			sel.finish();
			MappedStatement.registerMS("names.NEXT", "select count(*) from sql_names where id = :id or id = :id + 1");
			MappedStatement next = MappedStatement.getRegisteredMS("names.NEXT");
			// Both :id occurrences take this one binding, so ids 1 and 2 match and the count is 2.
			next.setInt("id", 1);
			rs = Helper.executeQuery(next);
			rs.next();
			assertEquals(2, rs.getInt(1));
			next.finish();

			// 1 + 2 + 3 = 6, and querySingle is expected to return an Integer on both engines.
			assertEquals(Integer.valueOf(6), HelperDB.querySingle("select sum(id) from sql_names"));
			rs = Helper.enquiryQuery("select id from sql_names order by id");
			// last() needs a scrollable result set, so enquiryQuery must return one.
			assertTrue(rs.last());
			assertEquals(3, rs.getInt(1));
			Helper.killResultSetandStatement(rs);
			rs = Helper.executeQueryWithHold("select count(*) from sql_names");
			rs.next();
			assertEquals(3, rs.getInt(1));
			Helper.killResultSetandStatement(rs);

			DCSPreparedStatement dps = new DCSPreparedStatement();
			dps.addColumns("id,name");
			dps.addTables("sql_names");
			// The parameter adds id = 2 to the built query, so exactly row n2 comes back, read
			// here by its column label.
			dps.addParameter(new DCSParameter("", "id", "=", Integer.valueOf(2)));
			rs = Helper.executeQuery(dps.getPreparedStatement());
			assertTrue(rs.next());
			assertEquals("n2", rs.getString("name"));

			Execute ex = new Execute(DBConnection.getConnection().createStatement(), "select max(id) from sql_names");
			ex.start();
			rs = ex.getResults();
			rs.next();
			assertEquals(3, rs.getInt(1));

			// This metadata comes from the module EntityTable registered in TestDB.connect.
			ColumnInfo ci = DCSModule.getET().getColInfo("nsuk");
			assertEquals(Types.INTEGER, ci.getType());
			assertEquals(Integer.class, ci.getJavaType());
			assertTrue(ci.getPk() && ci.getAutoInc());

			Helper.executeUpdate("drop table sql_names");
		}
	}

	@Test
	public void rootCauseAndSeparatedStrings() {
		SQLException dup = new SQLException("duplicate");
		// getRootCause must unwrap to the very same SQLException instance.
		assertSame(dup, Helper.getRootCause(new WrappedException(dup)));
		// The empty piece after the trailing comma is dropped, and with Integer.class each piece
		// is converted.
		assertEquals(Arrays.asList("a", "b"), Helper.seperateString("a,b,", ",", String.class));
		assertEquals(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2)), Helper.seperateString("1;2", ";", Integer.class));
	}

	@Test(timeout = 5000)
	public void replaceWithTextHoldingTheSearch() {
		// Each replacement contains the search text, so the timeout fails a replace that keeps
		// matching inside what it inserted instead of letting it hang; an empty search must return
		// the input unchanged.
		assertEquals("a..b..", Helper.replace("a.b.", ".", ".."));
		assertEquals("ab", Helper.replace("ab", "", "x"));
	}
}
