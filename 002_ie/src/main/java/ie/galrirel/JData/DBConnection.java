/*
 * Keeps one JDBC connection for the whole process in static state, with a DBHelper chosen from the
 * product name the driver reports. Callers get database-specific behaviour through that helper
 * without knowing which database is behind it. A connection is opened in one of three ways: from
 * explicit driver details, from a configuration section, or from a JNDI data source. Transactions
 * are counted rather than nested in the database. Each start bumps a counter and pushes a name,
 * and commit reaches the connection only when the counter drops back to zero, while any rollback
 * undoes everything and resets both. The class also reads a schema version on first use and keeps
 * a table-qualified map of column renames.
 */
package ie.galrirel.JData;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class is a wrapper for the Connection class which attempts to allow hot
 * switching between different database types.
 * 
 * To use, simply create a new connection by calling one of the
 * newConnection(...) methods, and after that all transactions are performed
 * using the returned Connection class.
 * 
 * Note that all switching is done by the DBHelper class. TODO : the
 * following methods should be moved to Transaction : rollback, commit,
 * createTemporarySyntax
 * 
 * In order to use Commit/Rollback you should follow the following rules... <br>
 * if() another function may rollback { { try{}catch{} } else
 * openT("functionname"); try { ..... if(error) throw } catch{ } } finally {
 * closeT("functionname") }
 */

public class DBConnection {

    /**
     * Codes stored in dbtype by findDBType. DB_UNKNOWN stays in place when no product name
     * matches, and setupHelper then fails because it has no helper for that value.
     */
    public final static int DB_UNKNOWN = 0;
    public final static int DB_MYSQL = 1;
    public final static int DB_SQLSERVER = 2;
    public final static int DB_INFORMIX = 3;
    public final static int DB_POSTGRES = 4;

    /**
     * Names pushed by startTransaction and popped by commit, used only to log a warning when a
     * commit's name differs from the most recent start. The real commit point is decided by
     * tranNesting, not by this stack.
     */
    private final static Stack stack = new Stack();
    private final static String DEFAULT_TRANSACTION = "default_trans";
    /**
     * When true, commit, commitFinal and rollback with no outstanding transaction throw instead of
     * only logging a warning. It is set through throwOnCommitError.
     */
    private static boolean throwcommiterrors = false;
    
    /**
     * The shared connection that every static method here uses. It is null until a newConnection
     * call assigns it, and set back to null by close.
     */
    private static Connection myConnection;
    private static DBHelper myDBHelper;
    private static Logger logger = Logger.getLogger("JData");
    private static String dbname = null;
    private static int dbtype = DB_UNKNOWN;
    /**
     * True from the outermost startTransaction, which turns autocommit off, until the commit,
     * commitFinal or rollback that ends the transaction.
     */
    private static boolean isInTransaction = false;
    /**
     * Only the step from 0 to 1 turns autocommit off, and only the step back to 0 inside commit
     * issues the database commit.
     */
    private static int tranNesting = 0; // transactions may be nest, commit from
                                        // the outside

    private static boolean singleConnect = true;
    /**
     * Section of the last configuration-based connection. Explicit newConnection clears it first,
     * and the section overloads set it only after the connection succeeds.
     */
    private static String currentConfigSection = null;
    /**
     * Millisecond timestamp of the outermost startTransaction, used only to log the elapsed
     * seconds at the real commit. The value -1 means it has never been set.
     */
    private static long tranStarted = -1;
    private static String currentDBUrl = "";
    /**
     * Null means not yet read. getMajorVersion and getMinorVersion query the version table on
     * first use, and newConnection resets both so a new database is read afresh.
     */
    private static Integer majorVersion = null;
    private static Integer minorVersion = null;
    private static String version = "";
    /**
     * When false, newConnection refuses to replace a connection that is already open.
     */
    private static boolean canSwitch = true;
    
    
	/**
	 * Keys are "table.column" and values are the replacement column names.
	 */
	private static HashMap<String, String> columnRenames = new HashMap<String, String>();

    private DBConnection() {
    } // stop instantiation

    /**
     * Throws an unchecked exception instead of returning null when no connection is open.
     */
    public final static Connection getConnection() {
        if (myConnection == null) {
            throw new JDataRuntimeException("No database connection has been established.");
        }
        return myConnection;
    }

    public final static boolean isConnected() {
        return (myConnection != null);
    }

    public final static DBHelper getDBHelper() {
        return myDBHelper;
    }

    public final static String getDBName() {
        return dbname;
    }

    public final static int getDBType() {
        return dbtype;
    }

    public final static boolean isInTransaction() {
        return isInTransaction;
    }

    /**
     * Matches the metadata product name in two ways: an exact comparison for two names and a
     * case-insensitive prefix for the other two. A name matching none leaves dbtype unchanged,
     * which is DB_UNKNOWN on a first connection. For example, "Informix Dynamic Server" uppercased
     * starts with INFORMIX and gives DB_INFORMIX.
     */
    private final static void findDBType() {
        try {
            DatabaseMetaData dmd = myConnection.getMetaData();
            dbname = dmd.getDatabaseProductName();
            if (dbname == null) {
                throw new JDataRuntimeException("Database Name is Null");
            }
            logger.config("Database Type & version [" + dbname + "][" + dmd.getDatabaseProductVersion() + "]");
            logger.config("JDBC Drivers :" + dmd.getDriverName() + " Version " + dmd.getDriverVersion());

            System.out.println("DBName: [" + dbname + "]");
            if (dbname.equals("MySQL")) {
                dbtype = DB_MYSQL;
            }
            if (dbname.equals("Microsoft SQL Server")) {
                dbtype = DB_SQLSERVER;
            }
            if (dbname.toUpperCase().startsWith("INFORMIX")) {

                dbtype = DB_INFORMIX;
            }
            if (dbname.toUpperCase().startsWith("POSTGRES")) {
                dbtype = DB_POSTGRES;
            }

        } catch (SQLException ex) {
            throw new JDataRuntimeException("SQL Error finding database name", ex);
        }
    }

    /**
     * Must run after myConnection is assigned, because findDBType reads that connection's
     * metadata. When singleConnect is false, the helper class is loaded by name through reflection
     * and the type switch is skipped, although dbtype is still set.
     */
    private final static void setupHelper() {
        findDBType();

        if (!singleConnect) {
            // hacky hack
            try {
                System.out.println("Setting up a TOMCAT Helper - NOT TO BE USED FROM SWING!!!!!");
                Class c = Class.forName("ie.galrirel.JData.DBInformixTomcat");
                myDBHelper = (DBHelper) c.newInstance();
            } catch (Exception e) {
                throw new JDataRuntimeException("Cannot instantiate TomCat Helper", e);
            }
            return;
        }

        // The default branch throws so that an unrecognised database type never carries on without
        // a helper.
        switch (dbtype) {
        case DB_MYSQL:
            myDBHelper = new DBMySQL();
            break;
        case DB_SQLSERVER:
            myDBHelper = new DBSQLServer();
            break;
        case DB_INFORMIX:
            myDBHelper = new DBInformix();
            break;
        case DB_POSTGRES:
            myDBHelper = new DBPostgres();
            break;
        default:
            throw new JDataRuntimeException("No DBHelper for this database type");
        }
    }

    public final static void newConnection(String JDBCClass, String JDBCUrl, String catalog, String user, String password) {
        // Cleared first so that a failed connect leaves no stale section name. The section
        // overloads set it again after this method returns.
        currentConfigSection = null;
        if (myConnection != null && canSwitch == false) {
            throw new JDataRuntimeException("This application cannot switch DB Connections");
        }
        try {
            // The old connection and all MappedStatements are closed before the new driver class
            // is loaded. If loading then fails, no connection remains open.
            if (myConnection != null) {
                close();
            }
            Class.forName(JDBCClass);
        } catch (Exception e) {
            throw new JDataRuntimeException("Failed loading class [" + JDBCClass + "]", e);
        }

        // Reset so the schema version is read again from the new database.
        majorVersion = null;
        minorVersion = null;

        try {
            logger.config("JDBC URL: [" + JDBCUrl + "]");
            currentDBUrl = JDBCUrl;
            Properties pr = new Properties();
            // These properties are built before connecting, so they go to every driver alike: the
            // database type is only known after setupHelper runs.
            pr.put("DBDATE", "DMY4/");
            pr.put("user", user);
            pr.put("password", password);

            // Assigned before setupHelper because findDBType reads metadata from this connection.
            myConnection = DriverManager.getConnection(JDBCUrl, pr);
            setupHelper();
            // Need to set the catalog after connection
            if (catalog != null && !catalog.equals("")) {
                myConnection.setCatalog(catalog);
            }
            // Runs after the catalog is set, so each helper applies its session settings on the
            // final connection.
            myDBHelper.initDB(myConnection);
        } catch (SQLException e) {
            System.out.println("Errorcode is : " + e.getErrorCode());
            // This may be a username/password error. Could do this test better
            if (e.getMessage().indexOf("role \"" + user + "\"") != -1) {
                throw new JDataLoginException("Username/password are not correct", e);
            }
            if (e.getErrorCode() == -951) {
                throw new JDataLoginException("Username/password are not correct", e);
            }
            if (e.getErrorCode() == -952) {
                throw new JDataLoginException("Username/password are not correct", e);
            }

            throw new JDataRuntimeException("Failed to Connect to DB [" + JDBCUrl + "]", e);

        }
    }

    /**
     * The section name "DATASOURCE" is reserved: the connection comes from JNDI under a fixed
     * name. That path does not check canSwitch, does not close an old connection, does not call
     * initDB, and does not change currentConfigSection or the version fields.
     */
    public final static void newConnection(String section) {
        logger.config("New Database Connection section=[" + section + "]");
        if (section.equals("DATASOURCE")) {
            try {
                System.out.println("Using Datasource");
                Context ctx = new InitialContext();
                DataSource ds = (DataSource) ctx.lookup("java:comp/env/jdbc/mysqlDS");
                myConnection = ds.getConnection();
                setupHelper();
                System.out.println("+++ DATASOURCE USED FOR SINGLETON +++");
                return;
            } catch (NamingException e1) {
                throw new JDataRuntimeException("NaminException", e1);
            } catch (SQLException e2) {
                throw new JDataRuntimeException("SQLException", e2);
            }
        }

        Configuration cfg = Configuration.retrieve();
        logger.config("new Database Connection using Configuration [" + section + "]");
        // Selects the section and the common section before any getValue call, so all five values
        // come from the same lookup setup.
        cfg.setCurrent(section);
        cfg.setCommon("COMMON");
        String cls = cfg.getValue("class");
        String url = cfg.getValue("url");
        String cat = cfg.getValue("catalog");
        String user = cfg.getValue("user");
        String pass = cfg.getValue("password");
        // An empty class or url is rejected before any connect is attempted, while catalog, user
        // and password may be empty.
        if (cls.equals("") || url.equals("")) {
            throw new JDataRuntimeException("Cannot find CLASS and URL in Section [" + section + "]");
        } else {
            newConnection(cls, url, cat, user, pass);
            // Set after newConnection returns, because that call clears it at its start.
            currentConfigSection = section;
        }
    }

    /**
     * Same as the single-argument overload, but with credentials from the caller and no empty
     * check. An empty class here fails inside newConnection as a class-loading error.
     */
    public final static void newConnection(String section, String user, String pass) {
        Configuration cfg = Configuration.retrieve();
        cfg.setCurrent(section);
        cfg.setCommon("COMMON");
        String cls = cfg.getValue("class");
        String url = cfg.getValue("url");
        String cat = cfg.getValue("catalog");
        newConnection(cls, url, cat, user, pass);
        currentConfigSection = section;
    }

    public static void startTransaction() {
        startTransaction(DEFAULT_TRANSACTION);
    }

    /**
     * Increments the count and pushes the name before touching the connection. Only the first
     * level turns autocommit off and records the start time. For example, start("a") then
     * start("b") gives count 2, stack [a, b], and a single setAutoCommit(false).
     */
    public static void startTransaction(String transaction) {
        Connection connInstance = null;

        tranNesting++;
        stack.push(transaction);
        try {
            if (tranNesting == 1) {
                myConnection.setAutoCommit(false);
                isInTransaction = true;
                logger.fine("New DB Transaction started [" + transaction + "]");
                tranStarted = System.currentTimeMillis();

            } else {
                logger.fine("Nested Transaction. count = " + tranNesting + " [" + transaction + "]");
            }
        } catch (SQLException e) {
            throw new JDataRuntimeException("Error starting a new transaction", e);
        }

    }

    public static void rollback() {
        rollback(DEFAULT_TRANSACTION);
    }

    public static void commitOrRollback(String transaction, boolean commit) {
        if (commit)
            commit(transaction);
        else
            rollback(transaction);
    }

    /**
     * Pops the stack first, and a name mismatch or an empty stack is only logged. With a count of
     * zero it then either throws or warns and returns. Otherwise it decrements the count and
     * commits only when the count reaches zero. Tracing start("a"), start("b"): commit("b") leaves
     * count 1 with no database commit, and commit("a") gives count 0, commits, and restores
     * autocommit.
     */
    public static void commit(String transaction) {
        try {
            String item = (String) stack.pop();

            if (!transaction.equalsIgnoreCase(item)) {
                logger.warning("Commit level mismatch, trying to commit [" + transaction + "], stack top is [" + item + "]");
            }
        } catch (EmptyStackException ese) {
            logger.log(Level.WARNING, "Commit " + transaction + " called, stack is empty ", new RuntimeException(transaction));
        }

        if (tranNesting == 0) {
            stack.clear(); // defensive
            if (throwcommiterrors) {
                throw new JDataRuntimeException("Commit called with no transaction outstanding - error");
            } else {
                logger.warning("Commit called with no transaction outstanding - ignored");
            }
            return;
        }

        // A positive count while no transaction is flagged means the counter and the flag
        // disagree, so the stack is cleared and the call fails.
        if (!isInTransaction) {
            stack.clear(); // defensive
            throw new JDataRuntimeException("Internal error : commit count out of sync");
        }

        try {
            tranNesting--;
            if (tranNesting == 0) {
                // Elapsed time stays 0.0 when tranStarted was never set. For example, 2500 ms
                // since the start logs 2.5.
                double secs = 0.0;
                if (tranStarted > 0) {
                    long time = System.currentTimeMillis() - tranStarted;
                    secs = time / 1000.0;
                }

                // The commit is issued explicitly before autocommit is turned back on, and the
                // flag is cleared only after both succeed.
                myConnection.commit();
                myConnection.setAutoCommit(true);
                isInTransaction = false;

                logger.info("**DBCOMMIT (ACTUAL) [" + transaction + "] : TIME SINCE BEGIN[" + secs + "]");
            } else {
                logger.fine("Nested commit - no DB commit performed.  [" + transaction + "] : Count[" + tranNesting + "]");
            }

        } catch (SQLException e) {
            throw new JDataRuntimeException("Error commiting transaction", e);
        }
    }

    public static void commit() {
        commit(DEFAULT_TRANSACTION);
    }

    /**
     * Commits at any nesting depth and sets the count to zero. With no transaction flagged it
     * warns, or throws when throwcommiterrors is set, and otherwise still commits. The name stack
     * is left as it is.
     */
    public static void commitFinal() {
        logger.fine("DB commitFinal performed");

        if (isInTransaction == false) {
            if (throwcommiterrors) {
                throw new JDataRuntimeException("commitFinal called with NO transaction outstanding");
            } else {
                logger.warning("commitFinal called with NO transaction outstanding");
            }
        }

        try {
            myConnection.commit();
            myConnection.setAutoCommit(true);

            isInTransaction = false;
            tranNesting = 0;
        } catch (SQLException e) {
            throw new JDataRuntimeException("Error commiting transaction", e);
        }
    }

    /**
     * A rollback at any depth undoes the whole transaction, not just its own level. The finally
     * block resets the count, the flag and the stack even when the rollback itself fails. For
     * example, with count 3, rollback("x") leaves count 0 with all three levels' work undone.
     */
    public static void rollback(String transaction) {
        if (tranNesting == 0) {
            if (throwcommiterrors) {
                throw new JDataRuntimeException("ROLLBACK called with no transaction outstanding - error");
            } else {
                logger.warning("ROLLBACK called with no transaction outstanding - ignored");
            }
            return;
        }

        boolean undone = false;
        try {
            logger.log(Level.FINE, "Rollback [" + transaction + "] : Count[" + tranNesting + "]");
            myConnection.rollback();
            undone = true;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, "ROLLBACK Failed [" + transaction + "] : Count[" + tranNesting + "]", e);
            throw new JDataRuntimeException("Error rolling back transaction", e);
        } finally {
            isInTransaction = false;
            tranNesting = 0;
            stack.clear();

            // After a failed rollback autocommit stays off, since turning it on would commit the
            // work that was to be undone.
            try {
                if (undone) myConnection.setAutoCommit(true);
            } catch (SQLException ex) {
                logger.severe("Setting setAutoCommit(true) failed");
            }
        }
    }

    /**
     * Delegates to the current helper, so it needs a connection to have been set up first.
     */
    public static String getTemporaryTableSyntax() {
        return myDBHelper.createTemporaySyntax();
    }

    public final static void throwOnCommitError(boolean b) {
        throwcommiterrors = b;
    }

    /**
     * Closes every MappedStatement before the connection. A SQLException from closing is logged,
     * not thrown.
     */
    public final static void close() {
        try {
            MappedStatement.closeAll();
            // A second close finds no connection and does nothing more.
            if (myConnection != null)
                myConnection.close();
            myConnection = null;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, "Error closing connection", e);
        }
    }

    public final static boolean isSingleConnect() {
        return singleConnect;
    }

    public final static void setSingleConnect(boolean single) {
        singleConnect = single;
    }

    public final static String getCurrentConfigSection() {
        return currentConfigSection;
    }

    public final static String getDBUrl() {
        return currentDBUrl;
    }

    /**
     * Only the first row of the version table is used, and version is built as "major.minor", for
     * example "3.7". A SQLException becomes a plain RuntimeException, and the result set and its
     * statement are released in finally.
     */
    private final static void updateVersions() {
        ResultSet rs = null;
        try {
            // use a straight query as this may be used with older versions
            // which may not have the serial mapped columns,etc.
            String sql = "select * from dcssqlversion";
            rs = Helper.executeQuery(sql);
            if (rs.next()) {
                majorVersion = new Integer(rs.getInt("major"));
                minorVersion = new Integer(rs.getInt("minor"));
                version = majorVersion + "." + minorVersion;
            }
        } catch (SQLException e) {
            
            throw new RuntimeException("Cannot read the dcssqlversion table on this database", e);
        } finally {
        	Helper.killResultSetandStatement(rs);
        }
    }

    /**
     * Reads the version table lazily on the first call after each newConnection.
     */
    public final static int getMajorVersion() {
        if (majorVersion == null) {
            updateVersions();
        }
        return majorVersion.intValue();
    }

    public final static int getMinorVersion() {
        if (minorVersion == null) {
            updateVersions();
        }
        return minorVersion.intValue();
    }

    /**
     * Returns "" until getMajorVersion or getMinorVersion has loaded the versions, and never
     * triggers a read itself.
     */
    public final static String getVersion() {
        return version;
    }

    public final static void setCanSwitch(boolean sw) {
        canSwitch = sw;
    }

    /**
     * Closes any connection other than the shared one, so callers may pass the shared connection
     * without losing it. Errors while closing are swallowed.
     */
    public final static void close(Connection c) {
        if (c != null && !c.equals(myConnection)) {
            try {
                c.close();
            } catch (SQLException e) {
            }
        }
    }
    
    /**
     * When new column names are being used we may need to override some of the column names
     * from the DatabaseMap being used to compile the application. 
     */
	public static void overrideColumnName(String table, String originalCol, String renamedCol) {
		// A second call for the same table and column replaces the earlier rename.
		columnRenames.put(table + "."+originalCol, renamedCol);
		logger.config("Column "+originalCol+" is being renamed to "+renamedCol+" on table :"+table);
	}

	// Returns the overridden name, or the given column if none was set.
	public static String getOverriddenName(String table, String column) {
		// For example, after overrideColumnName("t", "a", "b"), the call ("t", "a") gives "b" and
		// ("t", "c") gives "c".
		String newName =  columnRenames.get(table + "."+column);
		return  (newName == null)?column:newName;
	}
}
