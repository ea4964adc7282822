/*
 * Builds a single multi-line banner and writes it to the given logger at INFO level. The banner
 * holds the application version and release, the Java runtime version, the database driver
 * version, the SQL schema version and the current and common Config.ini sections.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * Just a collection of useful, helpful/convenience logging methods.
 * Calls are made statically.
 *
 */
public class DCSLogging {

    private DCSLogging() {
        super();
    }

    public static void logVersionDetails(String aVersion, String aRelease, Logger aLogger) {
        String headerDetails = ""; 
        headerDetails = "\n************ VERSION INFO ************\n";
        headerDetails += "Application Version [ " + aVersion + " ]\n";
        headerDetails += "Application Release Date    [ " + aRelease
                + " ]\n";
        headerDetails += "Java Version        [ "
                + System.getProperty("java.version") + " ]\n";

        // The driver version comes from the connection's metadata; a SQLException puts a
        // placeholder in its place, so the banner is still logged.
        String odbcVersion = null;
        try {
            DatabaseMetaData dbmd = DBConnection.getConnection()
                    .getMetaData();
            odbcVersion = dbmd.getDriverVersion();
        } catch (SQLException excp) {
            odbcVersion = "** Undeterminable **";
        }
        headerDetails += "ODBC Version        [ " + odbcVersion
                + " ]\n\n";

        // Schema version fields are read only when DCSSQLVersion reports them set up, with
        // findbyPK(null) fetching the record; otherwise each of the three lines shows undefined.
        if (DCSSQLVersion.isVersionsSetUp()) {
            DCSSQLVersion dcsver = DCSSQLVersion.findbyPK(null);
            headerDetails += "DCS SQL Major       [ " + dcsver.getMajor()
                    + " ]\n";
            headerDetails += "DCS SQL Minor       [ " + dcsver.getMinor()
                    + " ]\n";
            headerDetails += "DCS SQL Timestamp   [ "
                    + Helper.UK_DATE_TIME_FORMAT
                            .format(dcsver.getTstamp())
                    + " ]\n";
        } else {
            headerDetails += "DCS SQL Major       [ undefined ]\n";
            headerDetails += "DCS SQL Minor       [ undefined ]\n";
            headerDetails += "DCS SQL Timestamp   [ undefined ]\n";
        }
        // The current section follows the header directly, and a newline separates it from the
        // common section.
        headerDetails += "************* CONFIG.INI *************";
        headerDetails += Configuration.retrieve().getCurrentSectionToString();
        headerDetails += "\n" + Configuration.retrieve().getCommonSectionToString();
        headerDetails += "\n**************************************\n";
        
        // Logged as one message, so the banner lines stay together in the log.
        aLogger.info(headerDetails);


    }

}
