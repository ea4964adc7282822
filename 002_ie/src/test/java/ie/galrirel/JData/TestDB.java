package ie.galrirel.JData;

import ie.galrirel.common.DCSMailLog;
import ie.galrirel.common.DCSModule;
import ie.galrirel.common.DCSSQLVersion;
import ie.galrirel.common.Destination;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Statement;

/**
 * Connects the library to one of the config.ini sections (POSTGRES, MARIADB) and creates the
 * shipped schema (sql/postgresql.sql, sql/mariadb.sql) there. The business objects build their
 * EntityTable once per JVM on the database connected then, so connect() registers their
 * statements again for the database now connected.
 */
public class TestDB {

	public static final String[] SECTIONS = { "POSTGRES", "MARIADB" };

	public static void connect(String section) throws Exception {
		Configuration.create("config.ini");
		DBConnection.newConnection(section);
		String file = DBConnection.getDBType() == DBConnection.DB_POSTGRES ? "postgresql.sql" : "mariadb.sql";
		StringBuilder sb = new StringBuilder();
		BufferedReader in = new BufferedReader(new InputStreamReader(TestDB.class.getResourceAsStream("/sql/" + file)));
		for (String line; (line = in.readLine()) != null;)
			if (!line.startsWith("--"))
				sb.append(line).append('\n');
		in.close();
		Statement s = DBConnection.getConnection().createStatement();
		for (String sql : sb.toString().split(";"))
			if (sql.trim().length() > 0)
				s.executeUpdate(sql);
		s.close();
		DBConnection.overrideColumnName("dcsmaillog", "to", "mail_to");
		new EntityTable("module", DCSModule.class, new String[] { "nsuk" });
		new EntityTable("destination", Destination.class, new String[] { "name" });
		new EntityTable("dcsmaillog", DCSMailLog.class, new String[] { "nsuk" });
		new EntityTable("dcssqlversion", DCSSQLVersion.class, null);
	}
}
