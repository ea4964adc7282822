/*
 * A serializable holder: columns are kept by name in a LinkedHashMap, so iteration follows the
 * order of first setColumnInfo calls. The other fields are plain values with unchecked accessors.
 */
package ie.galrirel.JData;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The column metadata of one table, in column order, as EntityTable reads it from the schema (or
 * from the serialized cache HelperFiles keeps).
 */
public class ColumnDefs implements Serializable {

	/**
	 * A fixed value keeps serialized cached copies readable while field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String, ColumnInfo> map = new LinkedHashMap<String, ColumnInfo>();
	private String identity = null;
	private boolean lockCount = false;
	private Date generated = null;
	private String tableName = null;
	private boolean tableExists = false;

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public boolean isLockCount() {
		return lockCount;
	}

	public void setLockCount(boolean lockCount) {
		this.lockCount = lockCount;
	}

	/**
	 * Hands out the live map, so changes through it alter this object.
	 */
	public Map getMap() {
		return map;
	}

	/**
	 * Null for a name never set.
	 */
	public ColumnInfo getColumnInfo(String col) {
		return map.get(col);
	}

	/**
	 * Putting an existing name replaces its info but keeps its original position.
	 */
	public void setColumnInfo(String col, ColumnInfo info) {
		map.put(col, info);
	}

	public Date getGenerated() {
		return generated;
	}

	public void setGenerated(Date generated) {
		this.generated = generated;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public boolean getTableExists() {
		return tableExists;
	}

	public void setTableExists(boolean tableExists) {
		this.tableExists = tableExists;
	}
}
