/*
 * Describes one database table as a factory for a business-object class. The constructor reads the
 * column metadata, either live from JDBC DatabaseMetaData or from a serialized ColumnDefs file.
 * When the table exists, it then registers the named MappedStatements SELECT_PK, INSERT,
 * UPDATE_PK, DELETE_PK and SELECT_ALL under the table name. The list, load and combo-model methods
 * run those statements and turn each ResultSet row into a JDataRow. Each JDataRow is wrapped by
 * reflectively calling the class's JDataRow constructor. An optional per-instance map caches
 * objects loaded by primary key, and relationships register child-side select statements on the
 * child's EntityTable.
 */
package ie.galrirel.JData;

import ie.galrirel.common.DCSComboBoxModel;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Metadata, the SQL statement names and the cache all belong to one instance. Everything that
 * needs the table to exist checks the tableExists flag that only buildFromSchema sets.
 */
public class EntityTable implements Serializable {
    /** Class logger */
    private static final Logger logger = Logger.getLogger("JData");

    /**
     * Constant CACHE_OFF used with <code>setCacheLevel</code> to turn caching off.
    */
    public static final int CACHE_OFF = 0;

    /**
     * Constant CACHE_ON used with <code>setCacheLevel</code> to turn caching on.
    */
    public static final int CACHE_ON = 1;

    /**
     * A private constant with the name of the table this class is built on.
    */
    private final String tablename;

    /**
     * 0 = OFF, 1 = ON
    */
    private int cachelevel = CACHE_OFF;

    /**
     * A map of relationships to other EntityTables, keyed by the child class.
    */
    private final HashMap relationships = new HashMap();

    /**
     * String array holding names of PK column
    */
    private String[] pks;

    /**
     * A private variable to hold the class that the instances of this
     * EntityTable represent
    */
    private final Class myClass;

    /**
     * Prefix for every select built by generateMSfromArray; set once in the constructor, with
     * ",rowid" added only when usesRowID is already true.
     */
    private String selectClause = null;
    private String wherePKclause = null;

    /**
     *  Collection of DB column definitions
    */
    private ColumnDefs columns = new ColumnDefs();

    /**
     * Collection of loaded rows, indexed by primary key.
    */
    private HashMap cache = new HashMap();

    /**
     * Collection of  lookup columns
    */
    private final Vector lookupcols = new Vector();

    /**
     * Set once, in the static block, for the whole JVM; it chooses buildFromCache over
     * buildFromSchema in both constructors.
     */
    private static boolean localMetaDataCache = false;

    /**
     * Only the four-argument constructor can set this. It adds rowid to selectClause and makes
     * UPDATE_PK and DELETE_PK match on rowid instead of the primary keys.
     */
    private boolean usesRowID = false;

    static {
        // Only the value YES, in any letter case, turns the cache on; any other value, or null,
        // leaves it off.
        if ("YES".equalsIgnoreCase(Configuration.get("DMD_CACHE"))) {
            localMetaDataCache = true;
            logger.config("This machine will use a cache of local Database meta data");
        } else {
            logger.config("No local Metadata cache is used");
        }
    }

    /**
     * Get the value of tablename.
     * @return value of tablename.
    */
    public final String getTableName () {
        return tablename;
    }

    public final Class getBOClass() {
        return myClass;
    }

    /**
     * Holds the name of the auto-increment column found by buildFromSchema; when several columns
     * qualify, the last one read is kept.
     */
    public final String getIndentity(){
        return columns.getIdentity();
    }

    /**
     * True when the table has a column named exactly lock_count; it adds the optimistic-lock test
     * to UPDATE_PK.
     */
    public final boolean hasLockCount(){
        return columns.isLockCount();
    }

    /**
     * Returns the constructor's array itself, which may be null for a table with no declared keys.
     */
    public final String[] getPrimaryKeys(){
        return pks;
    }

    public final Iterator columnIterator(){
        return columns.getMap().values().iterator();
    }

    /**
     * Throws instead of returning null, so callers can use the result without a check.
     */
    public final ColumnInfo getColInfo(String col){
        ColumnInfo info = columns.getColumnInfo(col);
        if (info == null)
            throw new JDataRuntimeException("Entity [" + tablename + "] does not have a column called '" + col + "'");
        return info;
    }

    /**
     * Changes only the in-memory ColumnInfo; the INSERT statement was already registered by the
     * constructor, so its column list stays as it was.
     */
    public final void setAutoIncCol(String col){
        ColumnInfo thisCol = columns.getColumnInfo(col);

        if (thisCol == null)
            throw new JDataRuntimeException("setAutoIncCol: column [" + col + "] does not exist.");

        thisCol.setAutoInc(true);
    }

    /**
     * Construct a new EntityTable that describes the meta data for a table.
     * Note that there is a lot going on here that is architecturally
     * important to the framework.
    */
    public EntityTable(String name, Class epclass, String[] pks){
        // Order matters: pks and the class must be set before the metadata is read, because
        // buildFromSchema flags pk columns and the SQL builders read pks.
        this.pks = pks;

        if (epclass == null)
            throw new JDataRuntimeException("BusinessObject Class cannot be null");

        if(! BusinessObject.class.isAssignableFrom(epclass) )
            throw new JDataRuntimeException("Class provided does not implement BusinessObject");

        myClass = epclass;
        tablename = name;

        // usesRowID still holds its initializer value of false here, so this constructor always
        // builds the plain "select * from" clause.
        if (usesRowID == true)
            selectClause = "select *,rowid from "+tablename + " ";
        else
            selectClause = "select * from "+tablename + " ";

        // Column metadata must be loaded before isTableInDatabase is asked, since only the loaded
        // ColumnDefs records whether the table exists.
        if (localMetaDataCache)
            buildFromCache();
        else
            buildFromSchema();

        // For a missing table no statements are registered, so later calls such as loadbyPK find
        // no SELECT_PK and buildList throws.
        if (isTableInDatabase()) {
            buildSQLSelect();
            buildSQLInsert();
            buildSQLUpdate();
            buildSQLDelete();
            buildSQLAll();
        }

    }

    /**
     * Construct a new EntityTable that describes the meta data for a table.
     * Note that there is a lot going on here that is architecturally
     * important to the framework.
    */
    public EntityTable(String name, Class epclass, String[] pks, boolean useRowID){
        this.pks = pks;
        // Assigned before the select clause and the UPDATE/DELETE builders, which all read it.
        this.usesRowID = useRowID;

        if (epclass == null)
            throw new JDataRuntimeException("BusinessObject Class cannot be null");

        if(! BusinessObject.class.isAssignableFrom(epclass) )
            throw new JDataRuntimeException("Class provided does not implement BusinessObject");

        myClass = epclass;
        tablename = name;

        if (usesRowID == true)
            selectClause = "select *,rowid from "+tablename + " ";
        else
            selectClause = "select * from "+tablename + " ";

        if (localMetaDataCache)
            buildFromCache();
        else
            buildFromSchema();

        if (isTableInDatabase()) {
            buildSQLSelect();
            buildSQLInsert();
            buildSQLUpdate();
            buildSQLDelete();
            buildSQLAll();
        }

    }

    /**
     * Load the meta data from the schema, called when an Entity is
     * first consructed.
    */
    private void buildFromSchema() {
        // Only the ResultSet and its statement are released in finally; the connection stays with
        // DBConnection.
        Connection myConnection = DBConnection.getConnection();
        ResultSet rs = null;

        try {
            DatabaseMetaData dmd = myConnection.getMetaData();
            // The pattern "%" asks for every column of the named table.
            rs = dmd.getColumns(null, null, tablename, "%");
            boolean foundcol = false;
            while(rs.next()) {
                foundcol = true;
                // These are the standard DatabaseMetaData.getColumns fields: 4 COLUMN_NAME, 5
                // DATA_TYPE, 6 TYPE_NAME, 7 COLUMN_SIZE, 11 NULLABLE and 12 REMARKS.
                String cname = rs.getString(4).trim();
                String tname = rs.getString(6).trim();
                int sz = rs.getInt(7);

                boolean autoi = false;
                // Auto-increment detection depends on DBConnection.getDBType(). For MySQL it
                // reads IS_AUTOINCREMENT; for the other types it reads the type name.
                if (DBConnection.getDBType() == DBConnection.DB_SQLSERVER && tname != null){
                    autoi = tname.endsWith("identity");
                }

                if (DBConnection.getDBType() == DBConnection.DB_MYSQL && tname != null){
                    autoi = "YES".equals(rs.getString("IS_AUTOINCREMENT"));
                }

                if (DBConnection.getDBType() == DBConnection.DB_INFORMIX && tname != null){
                    autoi = tname.equals("serial");
                }

                // Unlike the other branches there is no null guard; "serial".equals(null) simply
                // yields false.
                if (DBConnection.getDBType() == DBConnection.DB_POSTGRES) {
                    autoi = "serial".equals(tname);
                }

                // A column counts as nullable only when NULLABLE equals columnNullable, so
                // columnNullableUnknown is treated as not nullable.
                ColumnInfo newColumn = new ColumnInfo (cname,
                                                       (rs.getInt(11)==DatabaseMetaData.columnNullable),
                                                       rs.getInt(5),
                                                       autoi,
                                                       false);

                newColumn.setSize(sz);

                // The name match is exact and case-sensitive; the flag on ColumnDefs switches on
                // the lock_count handling in buildSQLUpdate.
                if (cname.equals("lock_count")) {
                    columns.setLockCount(true);
                    newColumn.setLockCol(true);
                }

                // setIdentity is overwritten by each auto-increment column, so the last one
                // returned by the driver wins.
                if (autoi){
                    columns.setIdentity(cname);
                }

                columns.setColumnInfo(cname, newColumn);
            }

            // The timestamp and table name are stored even when no columns are found, so a
            // serialized copy records when it was read.
            columns.setGenerated(new Date());
            columns.setTableName(tablename);

            // if no cols found then the table may not exist
            if (!(foundcol)) {
                // Returning here leaves tableExists false and skips the pk checks, which makes the
                // constructor skip all statement registration.
                logger.warning("Table " + tablename + " does not exist");
                return;
            } else {
                columns.setTableExists(true);
            }

            // Every declared key must exactly match a column name read above; otherwise
            // construction fails with a runtime exception.
            if (pks != null) {
                for (int i = 0; i < pks.length; i++) {
                    ColumnInfo ci = columns.getColumnInfo(pks[i]);
                    if (ci == null) {
                        throw new JDataRuntimeException ("Cannot find specified pk ["+pks[i]+"] in column list for " + tablename);
                    }
                    ci.setPk(true);
                }
            }

        } catch(SQLException ex) {
            throw new JDataRuntimeException ("SQL", ex);
        } finally{
            if (rs != null)
                Helper.killResultSetandStatement (rs);
        }
    }

    private void buildFromCache() {
        // Reuses a serialized ColumnDefs, including its pk and identity flags as they were when it
        // was written.
        ColumnDefs cachecols = HelperFiles.getSerializedColumns(tablename);

        if (cachecols != null) {
            this.columns = cachecols;
            logger.config ("The table ["+tablename+"] has been loaded from a cache dated "+this.columns.getGenerated());

            // Rejects a cache file whose stored table name differs, so one table never takes
            // another table's columns.
            if (!cachecols.getTableName ().equals(tablename))
                throw new RuntimeException("When loading a cache for ["+tablename+"] found a file for ["+columns.getTableName ()+"]");

        } else {
            // On a cache miss the live schema is read and then written out, so the next start
            // loads from the file.
            buildFromSchema();
            HelperFiles.serializeColumns(tablename, columns);
        }

    }

    private void buildSQLSelect() {
        // With pks ["id"] this registers "select * from t where id=? " with id at position 1; with
        // pks null there is no where clause and the parameters are null.
        generateMSfromArray(tablename+".SELECT_PK", pks, null, null);
    }

    private void buildSQLInsert(){
        StringBuffer cols = new StringBuffer();
        StringBuffer values = new StringBuffer();
        Map params = new HashMap();

        try{
            Iterator it = columnIterator();
            int i = 1;
            String serialCol = null;
            while (it.hasNext()){
                ColumnInfo ci = (ColumnInfo)it.next();
                // The serial column is recorded for the DB helper, and it is left out of the
                // column list unless the helper says it must be inserted.
                if (ci.getAutoInc()){
                    serialCol = ci.getName();
                    if (!DBConnection.getDBHelper().needsIncColInserted())
                        continue;
                }

                if (cols.length() != 0){
                    cols.append(',');
                    values.append(',');
                }

                cols.append(ci.getName());
                values.append('?');
                // Columns id (auto-inc, skipped), name and qty give cols "name,qty", values "?,?",
                // and positions name=1, qty=2.
                params.put(ci.getName(), new Integer(i++));
            }

            // The exact INSERT text, including any handling of serialCol, comes from the helper
            // for the current database type.
            MappedStatement.registerMS(
                tablename+".INSERT",
                DBConnection.getDBHelper().buildSQLInsertStatement(tablename, cols, values, serialCol),
                params);

        }catch (Exception ex){
            throw new JDataRuntimeException ("Error creating prepared statement", ex);
        }
    }

    private void buildSQLUpdate(){
        StringBuffer cols = new StringBuffer();
        try{
            Iterator it = columnIterator();
            int colpos = 1;
            ColumnInfo lcCol = null;

            Map params = new HashMap();
            while (it.hasNext()){
                ColumnInfo ci = (ColumnInfo)it.next();

                // Key columns are never in the SET list; they are bound only in the WHERE clause.
                if (ci.getPk())
                    continue;

                if (cols.length() != 0){
                    cols.append(',');
                }

                // lock_count is raised by the SQL itself and gets no parameter in the SET list; it
                // is remembered so that it can be checked below.
                if ( ci.getName().equals("lock_count") ){
                    cols.append("lock_count = lock_count + 1");
                    lcCol = ci;
                    continue;
                }

                cols.append ( ci.getName()+"= ?" );
                params.put (ci.getName(), new Integer(colpos++));
            }

            StringBuffer where = new StringBuffer();

            // Three cases for the WHERE clause: rowid when enabled, "1=1" (every row) when there
            // are no keys, or one "pk=?" per key.
            if ( usesRowID == true ){
                where = new StringBuffer ("rowid=?");
                params.put ("rowid", new Integer(colpos++));

            } else if (pks == null)
                where = new StringBuffer ("1=1");

            else{
                // Key positions continue after the SET parameters, so the positions follow the
                // order of the final SQL text.
                for (int i = 0; i<pks.length; i++){
                    Helper.sepAppend(where," and ", pks[i]+"=?");

                    ColumnInfo ci = columns.getColumnInfo(pks[i]);
                    if (ci == null) {
                        throw new JDataRuntimeException ("Cannot find specified pk ["+pks[i]+"] in column list for " + tablename);
                    }

                    params.put(pks[i], new Integer(colpos++));
                }
            }

            // Columns id (pk), name and lock_count give "update t set name= ?,lock_count =
            // lock_count + 1 where id=? and lock_count = ?" with name=1, id=2, lock_count=3.
            String sql = "update "+tablename + " set " + cols + " where " +where;

            // The lock_count parameter is numbered last because its condition is appended after
            // the key conditions; the row is updated only if the caller's lock value is still
            // current.
            if (columns.isLockCount()){
                if (lcCol == null)
                    throw new JDataRuntimeException("LockCount column not found");
                sql += " and lock_count = ?";
                params.put ("lock_count", new Integer(colpos++));
            }

            MappedStatement.registerMS(tablename+".UPDATE_PK", sql, params);
        }catch (Exception ex){
            throw new JDataRuntimeException ("Error creating prepared statement", ex);
        }
    }

    private void buildSQLDelete(){
        StringBuffer where = new StringBuffer();
        Map params = new HashMap();

        // Matches on rowid, on "1=1" (every row) when there are no keys, or on each key at
        // positions 1..n in pks order.
        if ( usesRowID == true ) {
            where = new StringBuffer ("rowid = ?");
            params.put ("rowid", new Integer(1));
        } else if (pks==null)
            where = new StringBuffer("1=1");

        else {
            for (int i = 0; i<pks.length; i++) {
                Helper.sepAppend(where," and ", pks[i]+"=?");

                ColumnInfo ci = columns.getColumnInfo(pks[i]);
                if (ci == null) {
                    throw new JDataRuntimeException ("Cannot find specified pk ["+pks[i]+"] in column list for " + tablename);
                }

                params.put(ci.getName(), new Integer(i+1));
            }
        }

        String sql = "delete from "+tablename + " where " + where;

        MappedStatement.registerMS(tablename+".DELETE_PK", sql, params);

    }

    private void buildSQLAll(){
        // Always the plain select with no parameters, whether or not rowid is in use; listAll and
        // the combo models rely on this.
        String sql = "select * from "+tablename;
        MappedStatement.registerMS(tablename+".SELECT_ALL", sql, null);
    }

    public final Vector buildList(HashMap hash, String mappedstatement){

        // Fails early for a table that buildFromSchema did not find.
        if (!columns.getTableExists())
            throw new JDataRuntimeException("Table "+ tablename + " not found on database");

        MappedStatement stmt = MappedStatement.getRegisteredMS(mappedstatement);

        // if null key is given, check it isn't needed
        if (hash == null && stmt.getParams() != null)
            throw new JDataRuntimeException("key hashmap is null, this MS requires parameters ("+stmt.getParams().size()+")");

        // Every value is bound by parameter name with Types.CHAR, whatever the column's real type.
        if (hash != null) {
            for(Iterator it = hash.entrySet().iterator(); it.hasNext();){
                Map.Entry me = (Map.Entry) it.next();
                String param = (String) me.getKey();
                Object o = me.getValue();

                stmt.setObject(param, o, Types.CHAR);
            }
        }

        // Execution, row mapping and closing of the ResultSet happen in buildListFromPS.
        return buildListFromPS(stmt.getPS());
    }

    public final List listAll(){
        return buildList(null, tablename+".SELECT_ALL");
    }

    public final HashMap buildBusinessObjectHashMap(HashMap params, String mappedstatement) {
        // The map's keys are the single-column PK values, so composite keys are refused before any
        // query runs.
        if (pks.length != 1)
            throw new JDataRuntimeException("Cannot build a HashMap for this BusinessObject - it has a composite primary key");

        if (mappedstatement == null)
            throw new JDataRuntimeException("The name of a MappedStatement must be given (null received)");

        // Only statements whose names start with this table's name are accepted, such as
        // "t.SELECT_ALL".
        if (mappedstatement.startsWith(tablename) == false)
            throw new JDataRuntimeException("MappedStatement ["+mappedstatement+"] does not belong to this Entity" );

        Vector list = buildList(params, mappedstatement);

        HashMap hashEP = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BusinessObject ep = (BusinessObject) it.next();
            // getPK gives a HashMap for a multi-column key; such a key cannot serve as one map
            // key, so the build stops.
            Object o = ep.getRow().getPK();
            if (o instanceof HashMap)
                throw new JDataRuntimeException("buildHashMap: child entity has multi-column PK - can't build a key for the HashMap");

            hashEP.put(o, ep);
        }

        return hashEP;
    }

    /**
     * Loads every row, sorts them by the sort column with BOComparator, and lists the trimmed
     * value of col. The shadow map ties each list index to either the object or its PK.
     */
    public DCSComboBoxModel getComboModel(String col, String sort, boolean shadowobject){
        HashMap shadow = new HashMap();
        Vector data = new Vector();
        int index = 0;

        Vector ents = buildList(null, tablename+".SELECT_ALL");

        if (ents == null)
            return new DCSComboBoxModel(null, null);

        BOComparator sorter = new BOComparator(myClass, sort);
        Collections.sort(ents, sorter);

        for(Iterator it= ents.iterator(); it.hasNext();){
            BusinessObject b = (BusinessObject)it.next();
            Object o = b.getRow().getColumnValue(col);
            String str;

            // A null column value is shown as an empty string, so indexes stay in line with the
            // rows.
            if (o == null)
                str = "";
            else
                str = o.toString().trim();

            data.add(index, str);
            if(shadowobject)
                shadow.put(new Integer(index), b);
            else
                shadow.put(new Integer(index), b.getRow().getPK());
            index++;
        }

        return new DCSComboBoxModel(data, shadow);
    }

    public DCSComboBoxModel getComboModel(String col, boolean shadowobject){
        return getComboModel(col, col, shadowobject);
    }

    /**
     * Build a ComboBoxModel using the DCS ComboBoxModel, with an "--All--"
     * entry first. The collection is sorted by the given column.
     * The shadow holds either the BusinessObject or its primary key,
     * depending on <code>shadowobject</code>.
     *
     * @return ie.galrirel.common.DCSComboBoxModel
     * @param col java.lang.String
    */
    public DCSComboBoxModel getComboModelAll(String col, boolean shadowobject){
        HashMap shadow = new HashMap();
        Vector data = new Vector();
        int index = 0;

        Vector ents = buildList(null, tablename+".SELECT_ALL");

        if (ents == null)
            return new DCSComboBoxModel(null, null);

        BOComparator sorter = new BOComparator(myClass, col);
        Collections.sort(ents, sorter);

        // The "--All--" entry always takes index 0, so rows start at index 1.
        data.add (index, "--All--");
        // With shadowobject true, index 0 maps to null; with false, index 0 gets no shadow entry
        // at all.
        if(shadowobject)
            shadow.put(new Integer(index), null);
        index++;

        for(Iterator it= ents.iterator(); it.hasNext();){
            BusinessObject b = (BusinessObject)it.next();
            Object o = b.getRow().getColumnValue(col);
            String str;

            if (o == null)
                str = "";
            else
                str = o.toString().trim();

            data.add(index, str);
            if(shadowobject)
                shadow.put(new Integer(index), b);
            else
                shadow.put(new Integer(index), b.getRow().getPK());
            index++;
        }

        return new DCSComboBoxModel(data, shadow);
    }

    /**
     * Display text comes from the CBMBuilder, and the shadow always holds the BusinessObject
     * itself.
     */
    public DCSComboBoxModel getComboModel(CBMBuilder cbm, Comparator comp){
        HashMap shadow = new HashMap();
        Vector data = new Vector();
        int index = 0;

        Vector ents = buildList(null, tablename+".SELECT_ALL");

        if (ents == null)
            return new DCSComboBoxModel(null, null);

        // With a null comparator the rows stay in the order the query returned them.
        if(comp!=null)
            Collections.sort(ents, comp);

        for(Iterator it= ents.iterator(); it.hasNext();){
            BusinessObject b = (BusinessObject)it.next();
            data.add(index, cbm.formatRow(b));
            shadow.put(new Integer(index), b);
            index++;
        }

        return new DCSComboBoxModel(data, shadow);
    }

    public final void generateMSfromVec(String name, Vector cols, String order){
        // The vector's elements are used as column names in order; no extra where text is added.
        Object[] array = cols.toArray();
        this.generateMSfromArray(name, array, null, order);
    }

    /**
     * Registers a select built from selectClause with one "col=?" per column, numbered from 1.
     * Then comes any raw where text, then the order by clause.
     */
    public final void generateMSfromArray(String name, Object[] cols, String where, String order){
        Map params = new HashMap();
        StringBuffer sqlwhere = new StringBuffer();
        int colpos = 1;

        if (cols != null){
            for (int i =0; i<cols.length; i++){

                if (cols[i] == null)
                    throw new JDataRuntimeException("null passed as column at position:"+i);

                String col = cols[i].toString();
                // The table-name prefix travels in the separator, so it appears only where
                // Helper.sepAppend inserts a separator.
                Helper.sepAppend(sqlwhere, " and "+(this.getTableName() + "."), col+"=?");
                params.put(col, new Integer(colpos++));
            }
        }
        if (where != null && where.length() > 0)
            Helper.sepAppend(sqlwhere, " and ", where);

        StringBuffer sql = new StringBuffer (selectClause);

        if (sqlwhere.length() > 0)
            sql.append("where " + sqlwhere + " ");

        if (order != null && order.length() > 0)
            sql.append ("order by "+order+" ");

        // An empty parameter map becomes null, which lets buildList accept a null key map for this
        // statement.
        if (params.size() == 0)
            params = null;

        MappedStatement.registerMS(name, sql.toString(), params);
    }

    public final List buildListFromSQL(String sql){
        PreparedStatement ps = null;
        try{
            // The statement made here is closed in finally, after buildListFromPS has read all of
            // its rows.
            ps = DBConnection.getConnection().prepareStatement(sql);
            return buildListFromPS(ps);
        }catch (SQLException e){
            throw new WrappedException(e);
        }finally{
            Helper.killPreparedStatement(ps);
        }
    }

    public final Vector buildListFromPS(PreparedStatement stmt){
        // A limit of -1, or any value of zero or less, means no limit.
        return buildListFromPS(stmt, -1);
    }

    public final Vector buildListFromPS(PreparedStatement stmt, int max){

        if (!columns.getTableExists())
            throw new JDataRuntimeException("Table "+ tablename + " not found on database");

        ResultSet rs = null;

        try {
            Vector newRows = new Vector();

            rs = Helper.executeQuery(stmt);
            int count = 0;
            while (rs.next()){
                count++;

                // With max=10, reading the 11th row returns the 10 already built.
                if (max > 0 && count > max)
                    return newRows;

                JDataRow thisRow = new JDataRow (this);

                thisRow.loadFromRS(rs);

                try{
                    // The business class needs a public constructor that takes a JDataRow; it is
                    // looked up again for each row.
                    Constructor c = myClass.getConstructor(JDataRow.class);
                    BusinessObject ep = (BusinessObject)c.newInstance(thisRow);
                    newRows.add(ep);
                }catch (Exception e){
                    throw new JDataRuntimeException("Can not find JDataRow Constructor for "+myClass.toString(), e);
                }
            }

            return newRows;
        } catch (SQLException ex) {
            throw new JDataRuntimeException ("Build SQL Error", ex);
        } finally {
            // Only the ResultSet is released here; the PreparedStatement stays with the caller.
            Helper.killResultSet(rs);
        }
    }

    /**
     * The caller must already have moved rs to a row; unlike buildListFromPS, this method does not
     * check that the table exists.
     */
    public final BusinessObject generateBOfromRS(ResultSet rs){
        JDataRow thisRow = new JDataRow (this);

        thisRow.loadFromRS(rs);

        try{
            Constructor c = myClass.getConstructor(JDataRow.class);
            return (BusinessObject)c.newInstance(new Object[]{thisRow});
        }catch (Exception e){
            throw new JDataRuntimeException("Can not find JDataRow Constructor for "+myClass.toString(), e);
        }
    }

    /**
     * Internally JData builds a Relationship between two EntityTables by passing
     * <li>The class of the child
     * <li>A HashMap that maps the Parent columns to the Child columns
     * <li>An optional Strings to order this relationship.
    */
    public final void addRelationship(Class child, HashMap HMcolumns, String strORCol){

        Vector childCols = new Vector();

        EntityTable childET;
        try {
            // The child's static no-argument getET method is called with a null receiver to get
            // the child's EntityTable.
            Method m = child.getDeclaredMethod("getET", null);
            if (m == null)
                throw new JDataRuntimeException("Class :" + child.toString() + " does not have a static" + " getET() method.");

            childET = (EntityTable)m.invoke(null, null);
        } catch (Exception e) {
            throw new JDataRuntimeException("Exception Looking up static method", e);
        }

        // When the child table is missing, no statement is registered and nothing is stored, so
        // getRelationshipHashMap later returns null for that child.
        if (!childET.isTableInDatabase()){
            logger.warning("Releationship From ["+tablename+"] To ["+childET.getTableName ()+"] not created.");
            return;
        }

        // Only the child-side column names (the map's values) go into the select; the parent names
        // are kept in the stored map for callers.
        for (Iterator it = HMcolumns.entrySet().iterator(); it.hasNext();) {
            Map.Entry me = (Map.Entry) it.next();
            String col1 = (String) me.getKey();
            String col2 = (String) me.getValue();
            childCols.add(col2);
        }

        // For child table orders and parent customer, the name is "orders.customer.SELECT", with
        // one parameter for each child column.
        String name = childET.getTableName()+"."+this.tablename+".SELECT";
        childET.generateMSfromVec(name, childCols, strORCol);

        //store
        relationships.put (child, HMcolumns);
    }

    /**
     * Returns null for a class that has no registered relationship.
     */
    public final HashMap getRelationshipHashMap(Class cls){
        return (HashMap)relationships.get(cls);
    }

    /**
     * Return a comma separated list of table.columnames.
    */
    public final String getColumnList(String strAlias){
        StringBuffer strList = new StringBuffer();
        String strName = strAlias;

        // Both a null and an empty alias fall back to the table name.
        if (strName == null)
            strName = tablename;

        if (strName.length() == 0)
            strName = tablename;

        // For alias "a" and columns id and name, the result is "a.id,a.name", in the column map's
        // iteration order.
        for (Iterator it = columns.getMap().keySet().iterator(); it.hasNext ();) {
            String strCol = (String) it.next ();
            Helper.sepAppend(strList, ",", strName+"."+strCol.trim());
        }

        return strList.toString();
    }

    public final BusinessObject loadbyPK(Object pk){
        HashMap key = null;

        // A null key is allowed only when the table has no declared primary keys.
        if (pk == null && pks != null)
            throw new IllegalArgumentException("Key == null sent to loadDB");

        // The cache is checked with the raw pk value, before any conversion to a key map.
        if (cachelevel != CACHE_OFF) {
            Object cachedBO = cache.get(pk);
            if (cachedBO != null)
                return (BusinessObject)cachedBO;
        }

        // A HashMap is taken as a ready column-to-value key; a single value is mapped to the one
        // key column.
        if (pk == null || (pk instanceof HashMap))
            key = (HashMap) pk;
        else{
            if(pks.length != 1)
                throw new JDataRuntimeException("PK for Table "+tablename+" is a composite key");

            key = new HashMap();
            key.put(pks[0], pk);
        }

        String ms = getTableName()+".SELECT_PK";

        // Throws JDataNotFoundException unless exactly one row matches.
        BusinessObject bo = loadbyHashMap(key, ms);

        // The object is stored under the same raw pk that was used for the lookup above.
        if (cachelevel != CACHE_OFF) {
            cache.put(pk, bo);
        }

        return bo;
    }



    /**
     * Load applying a BusinessObject that is constructed from a HashMap of columnname/values,
     * and a String that is a MappedStatement that contains a select against this table
     * (could be select * from table where pk=?).
     */
    public final BusinessObject loadbyHashMap(HashMap key, String mappedstatement ){

        Vector v = buildList(key, mappedstatement);
        String keys = "";

        // Both zero rows and more than one row fail. For example, key {id=5} with no match gives
        // "TABLE:t KEYVALUES=[id = 5] Rows found :0".
        if (v.size() != 1){

            if (key == null)
                keys = "NULL";
            else{
                for (Iterator it = key.keySet().iterator(); it.hasNext();){
                    String col = (String)it.next();

                    String val="";
                    if (key.get(col) ==null)
                        val = "<null>";
                    else
                        val = key.get(col).toString();

                    keys = keys + "["+col + " = " + val+"]";
                }
            }

            throw new JDataNotFoundException("TABLE:"+tablename+" KEYVALUES="+keys+" Rows found :"+v.size());
        }

        return (BusinessObject)v.get(0);
    }


    /**
     * Return the cache level
    */
    public final int getCacheLevel(){
        return cachelevel;
    }

    /**
     * Turn caching on/off
    */
    public final void setCacheLevel(int cachelevel){
        // Only CACHE_OFF (0) counts as off; any other value turns caching on.
        this.cachelevel = cachelevel;

        // Turning caching off drops every entry, so a later switch back on starts empty.
        if (this.cachelevel == CACHE_OFF)
            cache = new HashMap();
    }

    public final void removefromCache(Object pk){
        if (pk == null)
            throw new IllegalArgumentException("null object request for removal from cache");

        // Removing a key that is not in the cache only logs a warning.
        if (cache.remove(pk) == null)
            logger.warning("Cache removal called with key not in cache "+pk);
    }

    /**
     * Build the statements to atomically auto-inc a column.
     * <p>
     * Three MS are built, atomic increment, select current value,
     * and fix the table to a new value.
     * <p>
     * Note that PK columns are automatically included into the WHERE clause
     * of each MS.
    */
    public final void buildAtomicIncStatements(String col){
        StringBuffer where;
        String upsql, selsql, fixsql;

        // A null or empty column name is refused before any statement name is built.
        if (col == null || col.length()==0)
            throw new IllegalArgumentException("column for increment is null or blank ["+col+"]");

        String regname_up = tablename+".ATOMIC_I."+col+".UP";
        String regname_sel = tablename+".ATOMIC_I."+col+".SEL";
        String regname_fix = tablename+".ATOMIC_I."+col+".FIX";

        //if already built then return.
        if ( MappedStatement.isRegisteredMS (regname_up) )
            return;

        try {
            // For table t and column n this gives "update t set n = n + :increment", with named
            // rather than positional parameters.
            upsql = new StringBuffer().append("update ").append(tablename).append(" set ").append(col).append(" = ")
                                      .append(col).append(" + ").append(":increment ").toString();

            selsql = new StringBuffer().append("select ").append(col).append(" from ").append(tablename).toString();

            fixsql = new StringBuffer().append("update ").append(tablename).append(" set ").append(col).append(" = ")
                                       .append(":initial ").toString();

            where = new StringBuffer ();

            // Without keys no WHERE clause is added, so all three statements act on every row of
            // the table.
            if (pks != null) {
                for (int i = 0; i<pks.length; i++) {
                    Helper.sepAppend(where, " and ", pks[i]+"= :" + pks[i]);
                }

                upsql += " where " + where;
                selsql += " where " + where;
                fixsql += " where " + where;
            }

            MappedStatement.registerMS(regname_up, upsql);
            MappedStatement.registerMS(regname_sel, selsql);
            MappedStatement.registerMS(regname_fix, fixsql);

        } catch (Exception ex) {
            throw new JDataRuntimeException ("Error creating prepared statement", ex);
        }

    }


    /**
     * Add a column to the list of columns that can be used for lookups.
     * For example in an object that has an address, lookup might be one of
     * 'address_line1', postcode etc.
    */
    public final void addLookupCol(String col) {
        // Duplicate names are ignored, so each column is listed once.
        if (!lookupcols.contains(col))
            lookupcols.add(col);
    }

    /**
     * Returns the internal Vector itself, so changes made through it change this table's list.
     */
    public final Vector getLookupCols() {
        return lookupcols;
    }

    public final void clearCache() {
        // Discards every cached object, whatever the cache level.
        cache = new HashMap();
    }

    public final boolean isTableInDatabase(){
        return this.columns.getTableExists();
    }

    public final boolean isRowIDUsed() {
        return usesRowID;
    }

}
