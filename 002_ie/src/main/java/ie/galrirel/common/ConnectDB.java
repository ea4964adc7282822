package ie.galrirel.common;

import ie.galrirel.JData.DBConnection;

import java.sql.Connection;

/**
 * Connection source of the older row layer (DBTable, DCSUtils, sysDatabase): the connection
 * opened through JData.DBConnection.
 */
public class ConnectDB {

	private ConnectDB() {
	}

	public static Connection getConnection() {
		return DBConnection.getConnection();
	}

	public static void breakConnection() {
		if (DBConnection.isConnected())
			DBConnection.close();
	}
}
