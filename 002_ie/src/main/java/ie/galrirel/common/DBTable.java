/*
 * Maps one table row to an in-memory object. Subclasses supply the table name through
 * setTableName, and get_db_metadata fills per-column maps of SQL type, size, nullability, current
 * values and original values from DCSUtils. A key map becomes a where clause in whereString, and
 * load uses it to read a single row into both columns and original. Typed getters and setters work
 * on columns; update writes only the columns whose value differs from original, and insert writes
 * every column, with a Postgres path that leaves out autoCol. wrapData turns each value into SQL
 * literal text according to its recorded type, and the static buildTM turns a ResultSet into a
 * DCSTableModel.
 */
package ie.galrirel.common;

import com.informix.jdbc.IfmxStatement;

import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class DBTable  extends Observable {

	protected String tableName;
	/**
	 * Column left out of the Postgres insert; it is not assigned here, and when it is null no
	 * column is skipped, because equals(null) is false.
	 */
	protected String autoCol;
	/**
	 * Holds the latest DCException built by load or update; fillException writes into it, so it
	 * must be assigned before that call.
	 */
	protected DCException dce;
	/**
	 * Current values keyed by column label; every setter checks containsKey, so only names already
	 * present after get_db_metadata can be set.
	 */
	private HashMap columns;
	/**
	 * Values as last loaded, or as last written by update; buildUpdateString compares columns
	 * against it to find changed columns.
	 */
	protected HashMap original;
	private HashMap nullable;
	/**
	 * java.sql.Types codes per column, read through a Number cast; a name missing here leaves the
	 * looked-up type null, and intValue() then throws in wrapData, load and getColumn.
	 */
	private HashMap datatype;
	/**
	 * Column sizes; read only by trimDateTime to choose how much of a value's text to keep.
	 */
	private HashMap datasize;
	/**
	 * whereString calls isEmpty on this map, so it must be set by a constructor, setKey, reLoad or
	 * a loadBy method before any select, update or delete.
	 */
	private HashMap key; // initialized by calling class
	/**
	 * Generated value taken from the statement after the last non-Postgres insert on this
	 * instance; zero until then.
	 */
	private int serial;
	private Boolean isValid;
	private Boolean isDirty;
    /**
     * True only when a key-taking constructor ran; reLoad and the loadBy methods leave it
     * unchanged.
     */
    private boolean isLoaded = false;

	/**
	 * Assigned as each instance is created, before any constructor body runs; every Statement in
	 * this class is created on it.
	 */
	protected Connection myConnection = ConnectDB.getConnection();

	/**
	 * Creates an object with column maps from the metadata but no key, so setKey must be called
	 * before update or delete builds a where clause.
	 */
	public DBTable() {
	    // constucts a DBTable Object and initializes isValid to false
		setTableName();
		get_db_metadata();
		isValid = Boolean.FALSE;
	}

	public DBTable(HashMap map) throws DCException {
	    // constucts a DBTable Object with a HashMap, initializes db metadata and loads the object
	    // from the database
		setTableName();
		// The key is stored before generateSelect, because the select's where clause is built from
		// it.
		key = map;
		get_db_metadata();
        isLoaded = true;        
		String selString = generateSelect();
		// The catch rethrows as is, so a missing row, several rows or an SQL error all reach the
		// caller as DCException.
		try {
			load(selString);
		}
		catch (DCException d) {
			throw d;
		}
	}

	public DBTable(HashMap map, boolean acceptfirst) throws DCException {
	    // constucts a DBTable Object with a HashMap and a boolean, initializes db metadata and loads the object
	    // from the database. Boolean dictactes if an exception
	    // is thrown if more than 1 row is returned from the sql.
		setTableName();
		key = map;
		get_db_metadata();
        isLoaded = true;        
		String selString = generateSelect();
		try {
			// With acceptfirst true the values kept are those of whichever row the database
			// returns first; generateSelect adds no ordering.
			load(selString, acceptfirst);
		}
		catch (DCException d) {
			throw d;
		}
	}

	/**
	 * Copies the SQL message, the vendor error code and the exception itself into dce.
	 */
	protected void fillException(SQLException sqlex) {
		dce.setOriginalDescription(sqlex.getMessage());
		dce.setOriginalErrorNumber(sqlex.getErrorCode());
		dce.setOriginalException(sqlex);
	}
	
	/**
	 * Unlike the constructors, this does not call get_db_metadata, so columns and original are not
	 * reset; load replaces each column the select returns.
	 */
	public void reLoad(HashMap map) throws DCException {
        // resets a DBTable Object with a new HashMap 
        key = map;
        String selString = generateSelect();
        try {
            load(selString);
        }
        catch (DCException d) {
            throw d;
        }
    }

	
	// Initialization Methods
	
	private String getTableName() {
		// gets the tablename
		return tableName;
	}

	protected void setTableName() {
	    // sets tablename to NotDefinedYet for init only
		tableName = "NotDefinedYet";
	}

	public void setKey(HashMap k) {
	    // set the current key
		key = k;
	}

    public boolean isLoaded() {
        // is this DBTable mapped to a table row?
        return this.isLoaded;
    }

	public HashMap getKey() {
	    // returns the current key
		return key;
	}

	/**
	 * Replaces the key with a one-column map and reloads metadata, which discards any values set
	 * earlier, before selecting.
	 */
	private void loadByStringKey( String colname, String colval) throws DCException {
	    // loads the object with a string key
		key = new HashMap();
		key.put(colname, colval);
		get_db_metadata();		
		String selString = generateSelect();
		try {
			load(selString);
		}
		catch (DCException d) {
			throw d;
		}
	}

	/**
	 * Same as loadByStringKey with an Integer value; wrapData writes it unquoted on a numeric
	 * column.
	 */
	private void loadByIntKey( String colname, Integer colval) throws DCException {
	    // loads the object with an integer key
		key = new HashMap();
		key.put(colname, colval);
		get_db_metadata();
		String selString = generateSelect();
		try {
			load(selString);
		}
		catch (DCException d) {
			throw d;
		}
	}


	// SQL Related Methods


	public int delete() {
	    // deletes the row(s) matching the current key
		StringBuffer ds = new StringBuffer("delete from ");
		// Returns the count from executeUpdate, and an SQLException surfaces as an unchecked
		// RuntimeException, not a DCException. With an empty key, whereString returns "", so the
		// statement has no where clause and matches every row.
		int x=0;
		ds.append(getTableName());
		ds.append(" ");
		ds.append(this.whereString());
		
		Statement stat = null;
		try {
		    stat = myConnection.createStatement();
		    x = stat.executeUpdate(ds.toString());
		} catch (SQLException e) {
			throw new RuntimeException("DBTable - SQL Exception deleting from " +tableName, e);
		}finally{
			Helper.close(stat);
		}
		return x; // no. of rows deleted
	}



	/**
	 * Example: key {id: 5} on an integer column gives "select * from T where id = 5"; the leading
	 * space of whereString separates table name and clause. With an empty key the whole table is
	 * read, and load throws unless exactly one row exists or acceptfirst is set.
	 */
	private String generateSelect() {
	    // generates a select using method whereString to generate a where clause
		StringBuffer ss = new StringBuffer();
		ss.append("select * from ");
		ss.append(getTableName());
		ss.append(this.whereString());
		return ss.toString();
	}


	/**
	 * Entries are joined with " and " in HashMap iteration order, which has no effect on the
	 * result because every condition must hold. Example: {code: "AB", end_dt: null} with code a
	 * CHAR column gives " where code = 'AB' and end_dt is null", possibly in the other order.
	 */
	private String whereString() {
	    // generates a where clause using the key field.
		StringBuffer ws = new StringBuffer();
		if (!key.isEmpty()) {
			ws.append(" where ");
			Set entries = key.entrySet();
			Iterator keyCursor = entries.iterator();
			while (keyCursor.hasNext()) {
				Map.Entry entry = (Map.Entry) keyCursor.next();
    			// A null value takes "is" because "= null" never matches in SQL; wrapData returns
    			// the word null for it on every type branch.
    			if ((entry.getValue() == "null") || (entry.getValue() == null)) {
					ws.append(entry.getKey());
					ws.append(" is ");
				} else {
					ws.append(entry.getKey());
					ws.append(" = ");
				}
		    	ws.append(wrapData(entry.getKey(), entry.getValue()));
			    if ( keyCursor.hasNext() ) {
					ws.append(" and ");
				}
			}
		}
		return ws.toString();
	}


	/**
	 * Equivalent to load with acceptfirst false, so a second matching row throws
	 * MORE_THAN_ONE_RETURNED.
	 */
	private void load(String selString) throws DCException {
	    // performs a lookup based on the methods where string.
		this.load(selString, false);
	}

	/**
	 * Each label the select returns must be a key in datatype, or the type lookup in the loop
	 * yields null. Both columns and original receive the same object per column, so
	 * buildUpdateString finds no difference until a setter runs.
	 */
	private void load(String selString, boolean acceptfirst) throws DCException {
	    // performs a lookup based on the methods where string.
	   // Boolean dictactes if an exception
	    // is thrown if more than 1 row is returned from the sql.
		int rowcount = 0;
		boolean hasARow = false;
		Statement stat = null;
		ResultSet res = null;
		try {
		    stat = myConnection.createStatement();
		    stat.executeQuery(selString);
			res = stat.getResultSet();

			ResultSetMetaData rmeta = res.getMetaData();
			int numcols = rmeta.getColumnCount();
			hasARow = res.next();

			// An empty result throws before any map is touched, so earlier values stay in place.
			if(!hasARow){
				dce = new DCException(DCSError.NO_ROWS_RETURNED_ERROR.errorNumber()
						, DCSError.NO_ROWS_RETURNED_ERROR.errorText());
				dce.setMethodName("load");
				dce.setClassName(this.getClass().getName());
				throw dce;
			}

			for(int i=0;i < numcols;i++){
				
				Number typ = (Number)datatype.get(rmeta.getColumnLabel(i+1));
				int inttype = typ.intValue();
				columns.remove(rmeta.getColumnLabel(i+1));
				original.remove(rmeta.getColumnLabel(i+1));
				switch(inttype)
				{
					case java.sql.Types.CHAR:
					case java.sql.Types.VARCHAR:
						//Carr. Returns
						if(res.getObject(i+1) != null)
						{
							// Non-null CHAR and VARCHAR values pass through
							// DCSUtils.fixReturnCarraigeFromDB before storing; wrapData applies
							// the ForDB counterpart when writing back.
							String cleanedStr = DCSUtils.fixReturnCarraigeFromDB((String)res.getObject(i+1));
							columns.put(rmeta.getColumnLabel(i+1), cleanedStr );
							original.put(rmeta.getColumnLabel(i+1), cleanedStr );
						}
						else
						{
							columns.put(rmeta.getColumnLabel(i+1), res.getObject(i+1));
							original.put(rmeta.getColumnLabel(i+1), res.getObject(i+1));
						}
						break;
					default:
						columns.put(rmeta.getColumnLabel(i+1), res.getObject(i+1));
						original.put(rmeta.getColumnLabel(i+1), res.getObject(i+1));
						break;
				}
			}
			// The first row is already copied into both maps at this point, so they still hold it
			// when the several-rows exception is thrown.
			hasARow = res.next();

			if(hasARow && !acceptfirst){
				// throw an exception as there should only be one row returned.
				dce = new DCException(DCSError.MORE_THAN_ONE_RETURNED.errorNumber()
									  , DCSError.MORE_THAN_ONE_RETURNED.errorText());
				dce.setMethodName("load");
				dce.setClassName(this.getClass().getName());
				throw dce;
			}
		}
		catch (SQLException e) {
			// The DCExceptions thrown inside the try are not SQLExceptions, so they pass this
			// catch untouched; only driver errors become LOAD_ERROR.
			dce = new DCException(DCSError.LOAD_ERROR.errorNumber(), DCSError.LOAD_ERROR.errorText());
			dce.setMethodName("load");
			this.fillException(e);
			throw dce;
		}finally{
			// Runs on every path, including the thrown DCExceptions; the result set is closed
			// before its statement.
			Helper.close(res);
			Helper.close(stat);
		}
	}

	
	
	
	// Property Formatters
	
	
	
	public Object getColumn(String colname) {
	    // fetch an object of any type
		if (columns.containsKey(colname)) {

			// TIMESTAMP values come back as text cut by trimDateTime, DATE values holding
			// java.sql.Date as dd/MM/yyyy text, anything else as stored; an unknown name gives
			// null.
			Number cval = (Number) datatype.get(colname);
			if (cval.intValue() == java.sql.Types.TIMESTAMP) {
				return trimDateTime(colname, columns.get(colname));
			} else if (cval.intValue() == java.sql.Types.DATE) {
				Object val = columns.get(colname);
				if (val instanceof java.sql.Date) {
					return formatDate((java.sql.Date)val);
				}
				else return val;
			} else return columns.get(colname);
		} else
			return null;
	}

	private String formatDate(Date date)
	{
		// A new formatter per call gives a two-digit day, two-digit month and four-digit year
		// separated by slashes.
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
		return new String(fmt.format(date));
	}

	/**
	 * The value is stored without checking it against the column's type; wrapData later formats by
	 * the recorded type, so a non-String on a CHAR column fails at its String cast when SQL is
	 * built.
	 */
	public boolean setColumn(String colname, Object colvalue) {
	    // set an object of any type.
		if (columns.containsKey(colname)) {
			//drop the old value
			columns.remove(colname);
			//put the new value into the Hash
			columns.put(colname, colvalue);
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	public BigDecimal getBigDecimal(String colname) {
		if (columns.containsKey(colname)) {
			// Casts the stored value, so a column holding an Integer throws ClassCastException; a
			// null value returns null.
			return (BigDecimal) columns.get(colname);
		} else
			return null;
	}

	public boolean setBigDecimal(String colname, BigDecimal colvalue) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			// Rounds half up to two places: 12.345 becomes 12.35, 12.344 becomes 12.34. A null
			// colvalue throws at setScale.
			columns.put(colname, colvalue.setScale(2, BigDecimal.ROUND_HALF_UP));
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}
	
	// Same as above, with the scale to round to given by the caller.
	public boolean setBigDecimal(String colname, BigDecimal colvalue , int colprecision) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			// A negative precision rounds left of the point: 1234 with precision -2 becomes
			// 1.2E+3, which is 1200.
			columns.put(colname, colvalue.setScale(colprecision, BigDecimal.ROUND_HALF_UP));
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	public double getDouble(String colname) {
		// returns either a double, 0.0 if the object is null
		// or Double.NaN if the object is not a BigDecimal.
		if (columns.containsKey(colname)) {
			Object oval = columns.get(colname);
			if(oval == null)return 0.0;
			// Only BigDecimal converts; an Integer or Short stored by setInteger or setShort also
			// gives NaN.
			if(oval instanceof BigDecimal)
				return new Double((columns.get(colname)).toString()).doubleValue();
			else 
				return Double.NaN;
		} else
			return Double.NaN;
	}

	public boolean setDouble(String colname, double colvalue) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			//Assumes that a Double or Decimal property becomes a BigDecimal in dataabse land
			BigDecimal dbl = new BigDecimal(colvalue).setScale(2, BigDecimal.ROUND_HALF_UP);
			columns.put(colname, dbl);
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	public short getShort(String colname) {
		if (columns.containsKey(colname)) {
			if(columns.get(colname) == null) return 0;
			// Parses the value's text, so a BigDecimal such as 5.00 or a number outside the short
			// range throws NumberFormatException; the -1 for an unknown name matches a stored -1.
			Short x = new Short((columns.get(colname)).toString());
			return x.shortValue();
		} else
			return -1;
	}

	public int getInt(String colname) {
		if (columns.containsKey(colname)) {
			if(columns.get(colname) == null) return 0;
			// Parses the text as well: a value stored by setDouble, such as 5.00, throws
			// NumberFormatException here.
			return new Integer((columns.get(colname)).toString()).intValue();
		} else
			return -1;
	}

	public boolean setInteger(String colname, int colvalue) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			// Stores an Integer, so getDouble on this column afterwards returns NaN and
			// getBigDecimal throws.
			Integer i = new Integer(colvalue);
			columns.put(colname, i);
			i = null;
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}


	public boolean setShort(String colname, short colvalue) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			// Stores a Short; getInt and getShort read it back through its text.
			Short s = new Short(colvalue);
			columns.put(colname, s);
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	public String getString(String colname) {
		// if the column name is in columns
		if (columns.containsKey(colname)) {
			// Unlike getColumn, TIMESTAMP values are not trimmed here and come back in full
			// toString form.
			if(columns.get(colname) == null) return "";
			Number cval = (Number) datatype.get(colname);
			if (cval.intValue() == java.sql.Types.DATE) {
				Object val = columns.get(colname);
				if (val instanceof java.sql.Date) {
					return formatDate((java.sql.Date)val);
				} else {
					return val.toString();
				}
			} else return columns.get(colname).toString();
		} else {
			// column not present return string 'null'
			return "null"; // Returns as String instead of using null
		}

	}
//	Returns String with trimmed white space
	protected String getStringNoNull(String strCol)
	{
	    // getString maps a null value to "", so the result is the trimmed text; an unknown column
	    // still yields "null".
	    if ( this.getString(strCol) == null)
	    {
	        return "";
	    }
	    else 
	    {
		    return this.getString(strCol).trim();
	    }
	}

	public boolean setString(String colname, String colvalue) {
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			// No trimming here; wrapData trims when SQL is built, so "ab " is written as 'ab'
			// while columns keeps "ab ".
			columns.put(colname, colvalue);
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}



	public java.sql.Date getDate(String colname) {
		if (columns.containsKey(colname)) {
			Object colvalue = columns.get(colname);

			// A Timestamp keeps its time of day inside the millisecond value of the returned Date.
			if (colvalue instanceof java.sql.Timestamp) {
                return new java.sql.Date(((java.sql.Timestamp)colvalue).getTime());
			} else  {
				if (colvalue instanceof java.sql.Date) {
				    return (java.sql.Date)colvalue;
				} else {
				    java.util.Date date = null;
					if (colvalue == null) return null;
					SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
					try {
						// Any stored value that is not a String, Timestamp or Date throws
						// ClassCastException at this cast. SimpleDateFormat parses leniently by
						// default, so an out-of-range day or month rolls over instead of failing.
						date = (fmt.parse((String) colvalue));
					} catch (ParseException pex) {
					    System.out.println("Date format error: " + colvalue);
					    return null;
					}
		            return new java.sql.Date(date.getTime());
				}
			}
		} else
			return null;
	}


	/**
	 * False means either an unknown column or text that does not parse; in both cases the stored
	 * value is unchanged. DateFormat.parse ignores text after a valid date.
	 */
	public boolean setDate(String colname, String inDate) {

		if (columns.containsKey(colname)) {
			SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
			java.util.Date d = null;
			try {
				d = (fmt.parse(inDate));
			} catch (ParseException p) {
				return false;
			}
			columns.remove(colname);
			columns.put(colname, new java.sql.Date(d.getTime()));
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	/**
	 * A null value is allowed and is written as null by wrapData.
	 */
	public boolean setDate(String colname, java.sql.Date colvalue) {
		
		if (columns.containsKey(colname)) {
			columns.remove(colname);
			columns.put(colname, colvalue);
			isDirty = Boolean.TRUE;
			return true;
		} else
			return false;
	}

	/**
	 * A column counts as changed when exactly one side is null, or when both are set and not
	 * equal. equals is type-sensitive, so BigDecimal 1.0 against 1.00, or Integer 5 against
	 * BigDecimal 5, counts as a change. Example: columns {name: "B", qty: 3}, original {name: "A",
	 * qty: 3}, key {id: 7} gives "update T set name = 'B'  where id = 7".
	 */
	private String buildUpdateString() {
		String sqlString = new String();
		Object wasValue = new Object();
		Object isValue = new Object();

		sqlString = "";

		Set entries = columns.entrySet();
		Iterator columnCursor = entries.iterator();
		while (columnCursor.hasNext()) {
			Map.Entry entry = (Map.Entry) columnCursor.next();
			isValue = entry.getValue();
			wasValue = original.get(entry.getKey());
			String colname = entry.getKey().toString();
			boolean diff = false;
			if (isValue != null && wasValue != null ) {
				if ( !isValue.equals( wasValue) )  diff = true;
			} else {
                if ((isValue != null && wasValue == null)) diff = true;
                if ((wasValue != null && isValue == null)) diff = true;
            }
            if(diff) {
				// This reference test works because sqlString was assigned the interned literal ""
				// above and is replaced only on the first change.
				if (sqlString == "") {
					sqlString = "update " + this.getTableName() + " set ";
					sqlString += entry.getKey() + " = " + wrapData(entry.getKey(), entry.getValue());
				} else {
					sqlString += ", " + entry.getKey() + " = " + wrapData(entry.getKey(), entry.getValue());
				}
			}
		}	
		if (sqlString != "") {
			// The where clause comes from key, not columns, so a row whose key column was changed
			// by a setter is still found by its old key.
			sqlString += " " + this.whereString();
		}
		return sqlString;
	}

	public void update() throws DCException {

	    //update this instance of DBTable
		Statement stat = null;

		try {
		    stat = myConnection.createStatement();
		    String sql = buildUpdateString();
			// Relies on buildUpdateString returning the same interned "" literal when nothing
			// changed; no statement is executed then.
			if( sql != "" ) {
				stat.executeUpdate(DCSUtils.fixReturnCarraigeForDB(sql));
				// Runs only after executeUpdate returns, so a failed update leaves original
				// unchanged and the same columns count as changed on the next attempt.
				original.putAll(columns);
			}
		}
		catch (SQLException e) {
			dce = new DCException(DCSError.UPDATE_ERROR.errorNumber()
									, DCSError.UPDATE_ERROR.errorText()
									);
			dce.setMethodName("update");
			this.fillException(e);
			throw dce;
		}finally{
			Helper.close(stat);
		}
	}

	public void insertPostgres()
	{
		// Only the SQL text is passed on, not myConnection, and serial is not set on this path.
		String s = buildInsertStringPostgres();
		System.out.println("POSTGRES[" + s + "]");
		Helper.executeUpdate(s);
	}

	public void insert() throws DCException {
		//call postgres insert
		if(DBConnection.getDBType() == DBConnection.DB_POSTGRES)
		{
			// The database type is checked on each call, and this branch returns before any
			// Statement is created.
			insertPostgres();
			return;
		}

	    //insert this instance of DBTable
		Statement stat = null;

		try {
		    stat = myConnection.createStatement();
		    stat.executeUpdate(buildInsertString());
			// serial is set only when the driver's statement is an IfmxStatement; otherwise it
			// keeps its earlier value.
			if (stat instanceof IfmxStatement)
				serial = ((IfmxStatement)stat).getSerial();
		} catch (SQLException e) {
		    throw new RuntimeException("DBTable SQL exception inserting into ["+tableName+"]",e);
		} finally{
			Helper.close(stat);
		}
	}

	public int getSerial() {

		// Elsewhere the value is from the last insert on this instance, zero before any insert.
		if(DBConnection.getDBType() == DBConnection.DB_POSTGRES) {
        	throw new RuntimeException("getSerial() is not supported for Postgres");
	    }

		// Get the serial number for the insert
        return serial;
    }

	/**
	 * Names and values are appended in the same iteration, so their positions match. Example: {id:
	 * null, code: "AB"} gives "insert into T (id, code) values (NULL, 'AB')", in HashMap order.
	 */
	private String buildInsertString() {
		StringBuffer colString = new StringBuffer();
		StringBuffer valString = new StringBuffer();
		String sqlString = new String();
		Set entries = columns.entrySet();
		Iterator columnCursor = entries.iterator();

		while (columnCursor.hasNext()) {
			Map.Entry entry = (Map.Entry) columnCursor.next();

			colString.append(entry.getKey());
			if (entry.getValue() == null) {
				valString.append("NULL");	
			} else {
			  	valString.append(wrapData(entry.getKey(), entry.getValue()));
			}
			if (columnCursor.hasNext()) {
				colString.append(", ");
				valString.append(", ");
			}
		}
		sqlString = "insert into " + this.getTableName() + " (" + colString + ")" + " values (" + valString + ")";

		return sqlString;
	}

	private String buildInsertStringPostgres() {
		StringBuffer colString = new StringBuffer();
		StringBuffer valString = new StringBuffer();
		String sqlString = new String();
		Set entries = columns.entrySet();
		Iterator columnCursor = entries.iterator();

		while (columnCursor.hasNext()) {
			Map.Entry entry = (Map.Entry) columnCursor.next();
			String col = entry.getKey().toString();
			// the auto-generated column is left to the database
			if(col.equals(autoCol)){
				continue;
			}
			// The separator is added before each column after the first, because testing hasNext
			// would leave a trailing comma when the skipped autoCol comes last.
			if (colString.length() > 0) {
				colString.append(", ");
				valString.append(", ");
			}
			colString.append(entry.getKey());
			if (entry.getValue() == null) {
				valString.append("NULL");	
			} else {
			  	valString.append(wrapData(entry.getKey(), entry.getValue()));
			}
		}
		sqlString = "insert into " + this.getTableName() + " (" + colString + ")" + " values (" + valString + ")";

		return sqlString;
	}

	/**
	 * Picks the literal form from the recorded type: CHAR and VARCHAR are trimmed, passed through
	 * the DCSUtils fixes and quoted; DATE and TIMESTAMP are quoted text; Number and Boolean are
	 * written bare; null is always the word null. Example: a VARCHAR " ab " gives 'ab', a DECIMAL
	 * 12.50 gives 12.50.
	 */
	private String wrapData(Object colname, Object colvalue) {
		StringBuffer strbuff = null;

		Number typ = (Number) datatype.get(colname);
		int inttype = typ.intValue();

		switch (inttype)
		{
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
				if (colvalue != null)
				{
					String tmp = (String) colvalue;
					strbuff = DCSUtils.fixSingleApostropheForDB(new StringBuffer(tmp));
					return "'" + DCSUtils.fixReturnCarraigeForDB(strbuff.toString().trim()) + "'";
				}
					return "null";
			case java.sql.Types.DATE:
				if(colvalue instanceof java.sql.Date)
				{
					String tempDate = formatDate((Date) colvalue);
					// The formatted text replaces colvalue so it is quoted below; a String already
					// stored in a DATE column is quoted as given.
					colvalue = tempDate;
				}
				if (colvalue != null)
					return quoteLiteral(colvalue);
				else
					return "null";
			case java.sql.Types.TIMESTAMP:
				if (colvalue != null)
					return quoteLiteral(trimDateTime(colname, colvalue));
				else
					return "null";
			default:
				if (colvalue != null)
				{
					if (colvalue instanceof Number || colvalue instanceof Boolean)
						return colvalue.toString();
					return quoteLiteral(colvalue);
				}
				else
					return "null";
		}
	}

	/**
	 * Every caller checks for null first, since toString is called on the value.
	 */
	private String quoteLiteral(Object value) {
		// quotes a value as an SQL string literal, doubling embedded apostrophes
		StringBuffer buff = DCSUtils.fixSingleApostropheForDB(new StringBuffer(value.toString()));
		return "'" + buff.toString() + "'";
	}

	private String trimDateTime(Object colname, Object colvalue) {
		// The size lookup runs before the null check, so a column missing from datasize throws
		// even when the value is null.
		Integer colsize = (Integer)datasize.get(colname);

		// Switch on size of data
		// need to do this for IBM sized fields
		int intsize = colsize.intValue();
		int stringlength = 1;
		switch (intsize)
		{
			case 1538:							// YEAR TO MONTH
				stringlength = 7;
				break;
			case 3080:							// YEAR TO MINUTE
				stringlength = 16;
				break;
			case 1128:							// HOUR TO MINUTE
				stringlength = 5;
				break;
			case 3594:							// YEAR TO SECOND
				stringlength = 19;
				break;
			default:							// any other size: the whole value
				stringlength = Integer.MAX_VALUE;
		}
        if ( colvalue == null )
        {
            return null;
        }
        else
        {
	        // Math.min keeps substring within the text. Example: for size 3594 a Timestamp's text,
	        // at least 21 characters with its fraction, is cut to its first 19 characters,
	        // dropping the fractional seconds.
	        return colvalue.toString().substring(0, Math.min(stringlength, colvalue.toString().length()));
	    }
	}

	/**
	 * Every map is replaced with a new HashMap copy of what DCSUtils reports for the table, so
	 * values from any earlier load are discarded and the set of settable column names is fixed
	 * here.
	 */
	private void get_db_metadata() {

		// reload the table metadata and start with fresh column maps
		nullable = new HashMap();
		datatype = new HashMap();
		datasize = new HashMap();
		columns = new HashMap();
		original = new HashMap();

		DCSUtils x = new DCSUtils();
		x.getTableMetaData(this.getTableName());
		nullable = new HashMap(x.getNulls());
		datatype = new HashMap(x.getType());
		datasize = new HashMap(x.getSize());
		columns = new HashMap(x.getColumns());
		original = new HashMap(x.getOrig());
		x = null;
	}

	/**
	 * Static, so it uses no instance state. On the first row it works out one class per visible
	 * and shadow column and creates the model; every row then adds its visible and shadow values.
	 * A name starting "<B>" is read with getInt on the name after the three-character prefix,
	 * converted by DCSUtils.getNumericToBooleanValue and typed Boolean. With no rows, the model
	 * gets one String column per heading.
	 */
	public static DCSTableModel buildTM(ResultSet rs, String[] strCols, String[] strShadows, String[] strHeadings) throws DCException
	{
		DCSTableModel obj_Model = null;
		Class[] classCols = null;
		Class[] classShadows = null;

		try
		{
			// The cursor is read to its end and is not closed here.
			for(;rs.next();)
			{
				// classCols is null only before the first row, so classes are fixed from that
				// row's values.
				if(classCols == null)
				{
					classCols = new Class[strCols.length];
					classShadows = new Class[strShadows.length];

					for(int i = 0; i < strCols.length; i++)
					{
						if(strCols[i].startsWith("<B>"))
						{
							classCols[i] = booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass;
							continue;
						}

						classCols[i] = columnClass(rs, strCols[i]);
					}

					for(int i = 0; i < strShadows.length; i++)
					{
						classShadows[i] = columnClass(rs, strShadows[i]);
					}

					obj_Model = new DCSTableModel(strHeadings, classCols, strShadows, classShadows);
				}

				Object[] lobj_Visible = new Object[strCols.length];
				Object[] lobj_Shadow = new Object[strShadows.length];

				for(int i = 0; i < strCols.length; i++)
				{
					if(strCols[i].startsWith("<B>"))
					{

						lobj_Visible[i] = DCSUtils.getNumericToBooleanValue(rs.getInt(strCols[i].substring(3)));
					}
					else
					{
						lobj_Visible[i] = rs.getObject(strCols[i]);
					}
				}

				for(int i = 0; i < strShadows.length; i++)
				{
					lobj_Shadow[i] = rs.getObject(strShadows[i]);
				}

				obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
			}
		}
		catch(SQLException e)
		{
			// Any SQLException, whichever row it came from, becomes a DCException with number 50
			// and the driver's message.
			throw new DCException(50, "SQL ERROR: " + e.getMessage());
		}

		if(obj_Model == null)
		{
			classCols = new Class[strHeadings.length];

			for(int i = 0; i < strHeadings.length; i++)
			{
				classCols[i] = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
			}

			obj_Model = new DCSTableModel(strHeadings, classCols);
		}

		return obj_Model;
	}

	/**
	 * Filled on first use by buildTM and reused after.
	 */
	static Class booleanClass;
    static Class stringClass;

    // The class of the column's value in the current row; a NULL takes the class the metadata names.
    private static Class columnClass(ResultSet rs, String colname) throws SQLException {
        Object value = rs.getObject(colname);
        return value != null ? value.getClass() : classForName(rs.getMetaData().getColumnClassName(rs.findColumn(colname)));
    }

    /**
     * Turns a missing class into NoClassDefFoundError with the cause attached, so callers need no
     * checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
