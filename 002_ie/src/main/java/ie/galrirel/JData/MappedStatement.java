package ie.galrirel.JData;

import ie.galrirel.common.Period;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * A MappedStatement is an embelishment of a PreparedStatement that adds the
 * capability of use named parameters instead if index based ones.
 * This makes life easier and code cleaner.
 * <p>
 * MappedStatements are kept in a global store through <i>registerMS</i>.
 * <p>
 * To register a MappedStatement:
 * <pre>
 *  MappedStatement.registerMS("MyStatement", 
 *                             "SELECT * FROM staff " +
 *                             "WHERE staff_name like :name " +
 *                             "AND   staff_age > :age");
 * </pre>
 * To Use it:
 * <pre>
 *
 *    MappedStatement MS = MappedStatement.getRegisteredMS("MyStatement");
 *    MS.setString("name", "%pat");          
 *    MS.setInt("age",20);
 *
 *    ResultSet RS = MS.getPS().executeQuery();
 *
 *    while (RS.next()) {
 *        // process each row
 *    }
 *  MS.finish();
 * </pre>
 * <p>At the end of the session the <i>finish()</i> method
 * of a MappedStatement should be called to free up the underlying PreparedStatement.
 * <p>
 * Important Note: You should initialize the standard DB connection (DBConnection) before
 * using MappedStatements. The PreparedStatement is only created at calls to getPS().
 *
 */
public class MappedStatement {
    /** Singleton stuff */
    private  static Map mlist = new HashMap();
    
    /** System */
    private static Logger logger = Logger.getLogger("JData");

    /**
     * The underlying PS
     */
    private PreparedStatement stmt = null;
    
    /**
     * List of named params to set 
     */
    private Map params = null;

    /**
     * SQL referance
     */
    private String sql = null;

    /**
     * Name of this MS */
    private String name = null;

    /**
     * The actual values
     */
    private Map values = new HashMap();

    /**
     * The actual types
     */
    private Map types = new HashMap();


    /**
     * Create a MappedStatement from SQL using '?' placeholders and a map
     * of parameter names to positions.
     * @param i_name A name for this statement
     * @param i_sql SQL to prepare
     * @param i_params Map of parameter names to positions, or null
     */
    private MappedStatement(String i_name, String i_sql, Map i_params) {
        // The map is kept as given, so a caller-supplied map shares its entries with this
        // statement.
        sql = i_sql;
        // Map of names to parameter references
        params = i_params;
        name = i_name;
    }


    /**
     * Get the Prepared statement Object. Also used to execute the
     * statement.
     * @return a PreparedStatement.
     */
    public PreparedStatement getPS() {
        try {
            // The statement is prepared on first use and reused until finish(), so DBConnection
            // must be set up before the first getPS() or set call.
            if (stmt == null) stmt = DBConnection.getConnection().prepareStatement(sql);
        }
        catch (SQLException e) {
            throw new JDataRuntimeException("SQLException Preparing:\n[" + sql + "]", e);
        }

        return stmt;
    }
    
    /**
     * Return a string description
     */
    public final String toString() {
        // The trailing spaces make both labels the same width, so the names line up in
        // debugCheckClosure output.
        String msg = (stmt == null ? "[UNPREPARED]" : "[PREPARED]  ");
        return msg + ":" + name + "[" + sql + "]";
    }

    /**
     * Clears the parameters.
     */
    public final void clearParameters() {
        try {
            // This also prepares the statement if needed; the values map is left as is, so
            // showParams still lists earlier values.
            getPS().clearParameters();
        }
        catch (SQLException t) {
            throw new JDataRuntimeException("Error clearing MappedStatement", t);
        }
    }

    /**
     * Get the list of mapped parameters
     * @return Map containing named params
     */
    public final Map getParams() {
        return params;
    }
    
    /**
     * Set params
     */

    public final void setString(String param, String value) {
        setObject(param, value, Types.CHAR);
    }

    public final void setInt(String param, int value) {
        setObject(param, new Integer(value), Types.INTEGER);
    }

    public final void setShort(String param, short value) {
        setObject(param, new Short(value), Types.SMALLINT);
    }

    public final void setDate(String param, Date value) {
        setObject(param, value, Types.DATE);        
    }

    public final void setTime(String param, Time value) {
	setObject(param, value, Types.TIME);        
    }

      /**
     * This closes down the underlying PreparedStatement
     */
    public final void finish() {
        // Calling finish() again, or before any use, does nothing.
        if (stmt == null) return;
        try {
            stmt.close();
            // Cleared only after close succeeds. The next getPS() prepares a new statement, and
            // stored values are not reapplied to it, so set them again.
            stmt = null;
        }
        catch (SQLException e) {
            throw new JDataRuntimeException("SQLException", e);
        }
    }

    /**
     * Generic set
     * @param param Name
     * @param value Object to set
     * @param type SQL type of the value
     */
    public final void setObject(String param, Object value, int type) {
        if (params == null)
            throw new JDataRuntimeException("Attempt to set Parameter '" + param+ "' : Statement has no parameters");

        // The value and type are recorded before binding, so they stay recorded even if binding
        // throws.
        values.put(param, value);
        types.put(param, new Integer(type));
        setParam(param);
    }

    private final void setParam(String param) {
        PreparedStatement ps = getPS();
        
	if (ps == null) throw new JDataRuntimeException("Internal PreparedStatement is null");

        try {
            Object pos = params.get(param);
            
	    if (pos == null) 
		throw new JDataRuntimeException("[" + name + "] Attempt to set Parameter '" + param+ "' : Statement has no such parameter");
	    
            Object value = values.get(param);
            // registerMS maps each name to the list of its positions, and every one is bound; a
            // caller-supplied map gives one Integer.
            Iterator it = (pos instanceof List ? (List)pos : Collections.singletonList(pos)).iterator();
            while (it.hasNext()) {
                int pi = ((Integer)it.next()).intValue();
                // registerMS numbers positions from 1 upward; a name mapped to zero or less in a
                // caller-supplied map is stored but never bound.
                if (pi > 0) {
                    int type = ((Integer)types.get(param)).intValue();

                    // A null is bound with the type of the setter used, e.g. Types.CHAR for
                    // setString(name, null).
                    if (value == null) {
                        ps.setNull(pi, type);
                    }
                    else {
                        Object conv_value = conversionStuff(value, type);
                        try {
		      
                                if (conv_value instanceof String) ps.setString(pi, (String)conv_value);
                                else if (conv_value instanceof Time) 
				    ps.setTime(pi, (Time)conv_value);
                                else if (conv_value instanceof Time)  ps.setDate(pi, (java.sql.Date)conv_value);
                                else  ps.setObject(pi, conv_value);
                        }
                        catch (SQLException e) {
                            String desc = "<NULL>";
                            if (value != null)
                            desc = "[" + value.toString() + "](" + value.getClass().toString() + ")";
                            throw new JDataRuntimeException("SQLError setting " + pi + " to " + desc + 
                                                    "[" + sql + "]", e);
                        }
                    }
                }
            }
        }
        catch (SQLException ex) {
            throw new JDataRuntimeException("SQLError", ex);
        }
    }
    
    /**
     * Maps a value to the JDBC class bound for it. TIME accepts only java.sql.Time. For other
     * types a java.util.Date, including Time and Timestamp, becomes java.sql.Date unless the type
     * is TIMESTAMP.
     */
    private Object conversionStuff(Object value, int type) {
	Object conv_value = value;
	
	if (type == Types.TIME) {
	    if (value instanceof Time) return value; 
	    else throw new RuntimeException("Attempt to insert a " + 
					    value.getClass().toString() +
					    " into a TIME field"); 
	}
	else {
	    if (value instanceof Date) {
		if (type == Types.TIMESTAMP)
		conv_value = new java.sql.Timestamp(((Date)value).getTime());
		else
		conv_value = new java.sql.Date(((Date)value).getTime());
	    }
	}
	// Fix value is Calendar Object
        if (value instanceof GregorianCalendar) {
        // This runs for every type except TIME, which has already returned.
        if (type == Types.TIMESTAMP)
            conv_value = new java.sql.Timestamp(((GregorianCalendar)value).getTimeInMillis());
        else
            conv_value = new java.sql.Date(((GregorianCalendar)value).getTimeInMillis());
        }
	
	// Checked last, so a Period always binds as its SQL date whatever the type.
	if (value instanceof Period)
	    conv_value = ((Period)value).getSQLDate();
	
	return conv_value;
    }

    /**
     * Returns the length of the leading run of letters, digits and '_'. For "age) AND x" it is 3.
     * It is 0 when the token starts with any other character, which gives an empty name.
     */
    private static int findEndOfParam(String S) {
        int len = S.length();
        int i;
        for (i = 0; i < len; i++) {
            char c = S.charAt(i);
            if (! (Character.isLetterOrDigit(c) || (c=='_')) ) break;
        }
        return i;
    }


    public static final void registerMS(String name, String sql) {
        // The quotes are swapped before parsing, so quotes inside literals are changed too.
        if (DBConnection.getDBHelper().replaceDoubleQuotes())
            sql = sql.replace('"', '\'');
                
        // Build args up == Map ...ugh
	Map myParams = new HashMap();
        // Every ':' starts a name, wherever it appears. Empty tokens are skipped, so "::" acts as
        // one ':'.
        StringTokenizer ST = new StringTokenizer(sql, ":");
        StringBuffer SB = new StringBuffer();
        // The first token is copied unchanged as SQL text; an empty string has no token, so this
        // throws.
        SB.append(ST.nextToken());
        int parampos = 1;
        while (ST.hasMoreTokens()) {
            String next = ST.nextToken();
            // For "a LIKE :name AND b > :age" the tokens after the first are "name AND b > " and
            // "age". The result is "a LIKE ? AND b > ?", with name=1 and age=2.
            int pos = findEndOfParam(next);
            String param = next.substring(0, pos);
	    // Each occurrence adds a '?', and its position joins the name's list.
	    if (!myParams.containsKey(param)) myParams.put(param, new ArrayList());
	    ((List)myParams.get(param)).add(new Integer(parampos++));
            SB.append('?');
            if (pos < next.length()) SB.append(next.substring(pos));
        }
	
	// With no names the map is null, so setObject rejects any parameter.
	if (myParams.size() == 0) myParams = null;
			   
        registerMS(name, SB.toString() , myParams );
    }

    /**
     * The statement is created unprepared; nothing touches the database until getPS().
     */
    public static final void registerMS(String name, String sql, Map params) {
        if (mlist.containsKey(name)) {
            logger.warning("MappedStatement registed as [" + name + "] is being replaced.");
            // Potential problem as old one is not closed.
        }
        mlist.put(name, new MappedStatement(name, sql, params));
    }

    /**
     * Throws rather than returning null; use isRegisteredMS to test first.
     */
    public static final MappedStatement getRegisteredMS(String name) {
        MappedStatement ms = (MappedStatement)mlist.get(name);
        if (ms == null)
            throw new JDataRuntimeException("Requested MappedStatement [" + name + "] does not exist");
        return ms;
    }

    public static final void debugCheckClosure() {
        System.out.println("MappedStatement Status\n---------------------------");
        Iterator it = mlist.values().iterator();
        while (it.hasNext()) {
            MappedStatement ms = (MappedStatement)it.next();
            System.out.println(ms.toString());
        }
    }

    // check to see if contains expected msts
    public static final boolean isRegisteredMS(String name) {
        return mlist.containsKey(name);
    }

    /**
     * The order follows HashMap key order, not the order the values were set.
     */
    public final String showParams() {
	StringBuffer sb = new StringBuffer();
	Iterator it = values.keySet().iterator();
	while (it.hasNext()) {
	    String key = (String)it.next();
	    Object o = values.get(key);
	    String val = "";
	    if (o == null) val = "<NULL>";
	    else
	      val = "[" + o.toString() + "]";
	    sb.append("(" + key + "=" + val + ")");
	}
	return sb.toString();
   }

   /**
    * The statements stay registered; a later getPS() prepares each one again.
    */
   public static void closeAll() {
       Iterator it = mlist.values().iterator();
       while (it.hasNext()) {
	   MappedStatement ms = (MappedStatement)it.next();
	   ms.finish();
       }
   }
}
