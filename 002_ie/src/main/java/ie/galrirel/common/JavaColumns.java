/*
 * Binds DBTable to the table name java_columns through the setTableName hook.
 */
package ie.galrirel.common;

import java.util.HashMap;

public class JavaColumns extends DBTable {

	public JavaColumns() {
		super();
	}
	
	
	public JavaColumns(HashMap columnNamesAndValues) throws DCException {
			super( columnNamesAndValues);
		}

	protected void setTableName() {
		tableName="java_columns";
	}

}
