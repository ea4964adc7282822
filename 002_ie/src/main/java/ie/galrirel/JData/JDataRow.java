package ie.galrirel.JData;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One row of an EntityTable: the column values by name, a snapshot to revert to, and the row's
 * state (in creation, persistent, deleted). save() writes it through the table's registered
 * statements <table>.INSERT, .UPDATE_PK and .DELETE_PK. Column names given to the accessors go
 * through DBConnection.getOverriddenName, so a renamed column is reached by its original name.
 */
public class JDataRow implements Serializable {

	private final EntityTable et;
	private HashMap values = new HashMap();
	private HashMap snapshot = new HashMap();
	private Object rowid = null;
	private boolean inCreation = false;
	private boolean persistent = false;
	private boolean deleted = false;

	public JDataRow(EntityTable et) {
		this.et = et;
	}

	public EntityTable getEntityTable() {
		return et;
	}

	/**
	 * Reads every column of the table from the current row; CHAR values are trimmed.
	 */
	public void loadFromRS(ResultSet rs) {
		try {
			for (Iterator it = et.columnIterator(); it.hasNext();) {
				ColumnInfo ci = (ColumnInfo) it.next();
				Object v = rs.getObject(ci.getName());
				if (v instanceof String && ci.getType() == Types.CHAR)
					v = ((String) v).trim();
				values.put(ci.getName(), v);
			}
			if (et.isRowIDUsed())
				rowid = rs.getObject("rowid");
		} catch (SQLException e) {
			throw new JDataRuntimeException("Error loading a row of " + et.getTableName(), e);
		}
		persistent = true;
		inCreation = false;
		snapShot();
	}

	private String col(String c) {
		return DBConnection.getOverriddenName(et.getTableName(), c);
	}

	public Object getColumnValue(String c) {
		return values.get(et.getColInfo(col(c)).getName());
	}

	private void setColumnValue(String c, Object v) {
		values.put(et.getColInfo(col(c)).getName(), v);
	}

	/**
	 * The value of a column registered with EntityTable.addLookupCol.
	 */
	public Object getLookupCol(String c) {
		return getColumnValue(c);
	}

	/**
	 * The key value for a one-column key, a HashMap column to value for a composite key, null when
	 * the table has no key.
	 */
	public Object getPK() {
		String[] pks = et.getPrimaryKeys();
		if (pks == null)
			return null;
		if (pks.length == 1)
			return getColumnValue(pks[0]);
		HashMap key = new HashMap();
		for (int i = 0; i < pks.length; i++)
			key.put(pks[i], getColumnValue(pks[i]));
		return key;
	}

	public String getString(String c) {
		Object o = getColumnValue(c);
		return o == null ? null : o.toString();
	}

	public void setString(String c, String s) {
		setColumnValue(c, s);
	}

	public int getInt(String c) {
		Object o = getColumnValue(c);
		if (o == null)
			return 0;
		if (o instanceof Number)
			return ((Number) o).intValue();
		return Integer.parseInt(o.toString().trim());
	}

	public void setInt(String c, int i) {
		setColumnValue(c, new Integer(i));
	}

	public void setInteger(String c, Integer i) {
		setColumnValue(c, i);
	}

	/**
	 * A Boolean column as is; a number is true when 1 (Helper.getNumericToBooleanValue).
	 */
	public boolean getBoolean(String c) {
		Object o = getColumnValue(c);
		if (o == null)
			return false;
		if (o instanceof Boolean)
			return ((Boolean) o).booleanValue();
		if (o instanceof Number)
			return Helper.getNumericToBooleanValue(((Number) o).intValue());
		return "1".equals(o.toString().trim());
	}

	public void setBoolean(String c, boolean b) {
		int type = et.getColInfo(col(c)).getType();
		if (type == Types.BOOLEAN || type == Types.BIT)
			setColumnValue(c, Boolean.valueOf(b));
		else
			setColumnValue(c, new Integer(Helper.getBooleanToNumericValue(b)));
	}

	public Date getDate(String c) {
		return (Date) getColumnValue(c);
	}

	public void setDate(String c, Date d) {
		setColumnValue(c, d);
	}

	public void setInCreation(boolean b) {
		inCreation = b;
	}

	public boolean isInCreation() {
		return inCreation;
	}

	public void setDeleted() {
		deleted = true;
	}

	public void unDelete() {
		deleted = false;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void snapShot() {
		snapshot = new HashMap(values);
	}

	public void revert() {
		values = new HashMap(snapshot);
	}

	/**
	 * Inserts a new row, updates a persistent one (exactly one row, checked on lock_count when the
	 * table has it), or deletes a row marked deleted.
	 */
	public void save() throws JDataUserException {
		String t = et.getTableName();
		DBHelper helper = DBConnection.getDBHelper();
		if (deleted) {
			if (persistent) {
				MappedStatement ms = MappedStatement.getRegisteredMS(t + ".DELETE_PK");
				bind(ms);
				if (Helper.executeUpdate(ms) != 1)
					throw new JDataRuntimeException("Object is now INVALID: no row of " + t + " with key " + getPK());
				if (et.getCacheLevel() != EntityTable.CACHE_OFF)
					et.removefromCache(getPK());
				persistent = false;
			}
			return;
		}
		if (!persistent) {
			if (et.hasLockCount() && values.get("lock_count") == null)
				values.put("lock_count", new Integer(0));
			MappedStatement ms = MappedStatement.getRegisteredMS(t + ".INSERT");
			bind(ms);
			String identity = et.getIndentity();
			int serial = helper.performInsert(ms.getPS(), identity != null);
			if (identity != null)
				values.put(identity, new Integer(serial));
		} else {
			MappedStatement ms = MappedStatement.getRegisteredMS(t + ".UPDATE_PK");
			bind(ms);
			if (Helper.executeUpdate(ms) != 1)
				throw new JDataRuntimeException("Update Failed: row of " + t + " with key " + getPK() + " was changed or deleted");
			if (et.hasLockCount())
				values.put("lock_count", new Integer(getInt("lock_count") + 1));
		}
		persistent = true;
		inCreation = false;
		snapShot();
	}

	private void bind(MappedStatement ms) {
		Map params = ms.getParams();
		if (params == null)
			return;
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			if (name.equals("rowid") && et.isRowIDUsed()) {
				ms.setObject(name, rowid, Types.INTEGER);
				continue;
			}
			ColumnInfo ci = et.getColInfo(name);
			Object v = values.get(name);
			if (v == null && ci.getAutoInc())
				v = DBConnection.getDBHelper().getValueForIncrementColumn();
			ms.setObject(name, v, ci.getType());
		}
	}

	/**
	 * Equal to another row, or to a business object's row, of the same table with the same key;
	 * rows without a key are equal only to themselves.
	 */
	public boolean equals(Object o) {
		if (o instanceof BusinessObject)
			o = ((BusinessObject) o).getRow();
		if (o == this)
			return true;
		if (!(o instanceof JDataRow))
			return false;
		JDataRow r = (JDataRow) o;
		Object pk = getPK();
		return r.et.getTableName().equals(et.getTableName()) && pk != null && pk.equals(r.getPK());
	}

	public int hashCode() {
		return et.getTableName().hashCode();
	}

	public String toString() {
		return et.getTableName() + values;
	}
}
