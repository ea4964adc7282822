/*
 * Collects static helpers for a Swing and JDBC desktop program. They cover date and time
 * formatting and parsing with SimpleDateFormat, year-month period arithmetic, BigDecimal rounding
 * arithmetic, escaping for SQL literals and stored line breaks, Swing frame and table setup,
 * dialogs, padding, path handling and file copying. The database helpers get their connection from
 * ConnectDB.getConnection and hand result sets back to the caller, who releases them with
 * killResultSet. Column metadata is the only per-instance feature: getTableMetaData fills five
 * maps from JDBC metadata and caches them by table name in static maps. The getters only return
 * data after getTableMetaData has run on that instance.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataUserException;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Most members are static and hold no state. The exception is the column-metadata group: the five
 * instance maps, their static per-table caches and the shared DatabaseMetaData.
 */
public class DCSUtils {

    /**
     * Shared by dbDateTime. SimpleDateFormat is not thread-safe, so this one instance must only be
     * used by one thread at a time.
     */
    private static final SimpleDateFormat IFX_DATETIME = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Shared by ukDate and under the same single-thread rule as IFX_DATETIME.
     */
    private static final SimpleDateFormat UK_DATE = new SimpleDateFormat("dd/MM/yyyy");

    private static HashMap md_cache = new HashMap();
    /**
     * The five static collections below are keyed by table name and always filled together by
     * getTableMetaData. The presence of a name in typeCollection therefore implies the other four
     * hold it too.
     */
    private static HashMap nullCollection = new HashMap();
    private static HashMap sizeCollection = new HashMap();
    private static HashMap typeCollection = new HashMap();
    private static HashMap columnCollection = new HashMap();
    private static HashMap originalCollection = new HashMap();
    /**
     * Set by getTableMetaData. Each is keyed by trimmed column name and is the same map object
     * stored in the static cache, so changes made through a getter also change the cached copy.
     */
    private HashMap DCnulls;
    private HashMap DCsize ;
    private HashMap DCtype;
    private HashMap DCcolumns ;
    private HashMap DCorig;
    /**
     * Metadata handle kept across calls. It is replaced when metaDataLoaded is false or its
     * connection reports closed.
     */
    private static DatabaseMetaData dmd;
    /**
     * Public and mutable. Setting it to false makes the next uncached getTableMetaData call fetch
     * fresh metadata from the current connection.
     */
    public static boolean metaDataLoaded = false;

    public DCSUtils() {
     }

    public static String getDescriptiveDate() {
        // Full weekday and month names follow the default locale, for example "Tuesday 5 March
        // 2002".
        SimpleDateFormat obj_Format = new SimpleDateFormat("EEEE d MMMM yyyy");
        Date obj_Date = new Date();
        return obj_Format.format(obj_Date).toString();
    }

    // hh:mm
    public static boolean isValidTime(String time) {
        // Pattern letter k is the hour from 1 to 24, so both "24:00" and "00:00" can be read.
        SimpleDateFormat formatter = new SimpleDateFormat( "kk:mm" );
        // Returns false only when parse throws ParseException. The parsed value itself is
        // discarded.
        boolean isValid=true;
        try{
          formatter.parse(time);
        }catch(ParseException e){
            isValid=false;
        }
        return isValid;
    }






  // dd/mm/yyyy
  public static boolean isValidDate(String date) {
      // Same approach as isValidTime: true whenever SimpleDateFormat can parse the text with this
      // pattern.
      SimpleDateFormat formatter = new SimpleDateFormat( "dd/mm/yyyy" );
      boolean isValid=true;
      try{
        formatter.parse(date);
      }catch(ParseException e){
          isValid=false;
      }
      return isValid;
  }

  public static String ukDate(Date dt) {
    // A null date becomes the unquoted SQL keyword null; any other date becomes a quoted literal
    // such as '05/03/2002'.
    if (dt == null) {
      return "null";
    }
    return new StringBuffer().append("'").append(UK_DATE.format(dt)).append("'")
        .toString();
  }

  public static String getTime() {
    Date dt = new Date();
    // With k, a time half an hour after midnight is printed as "24:30" rather than "00:30".
    SimpleDateFormat d = new SimpleDateFormat("kk:mm");
    return d.format(dt);
  }


    public static String getDate() {
        SimpleDateFormat obj_Format = new SimpleDateFormat("dd/MM/yyyy");
        Date obj_Date = new Date();
        return obj_Format.format(obj_Date).toString();
    }
    public static String getFormattedDate(Date aobj_Date) {
        SimpleDateFormat obj_Format = new SimpleDateFormat("dd/MM/yyyy");
        // Throws NullPointerException on a null date, unlike dbDate and ukDate.
        return obj_Format.format(aobj_Date).trim();
    }

    public static String getDateTime() {
      return getDate() + " " + getTime();
  }


    public static String getFileDirectory() {
        // Fixed base directory used by getDateTimeStampFilename. getDateStampFilename does not add
        // it.
        return "c:/dcs-java/spooler/";
    }
    public static String getErrFileName() {
        // Only the day goes into the name, so every call on the same calendar day gives the same
        // ERR_ file path.
        return "c:/dcs-java/ErrorLogs/" + getDateStampFilename("ERR", "txt");
    }

    public static String getDateTimeStampFilename(String asPrefix, String asExtension) {
        // The stamp runs to the minute, so two calls within one minute with the same prefix and
        // extension give the same path.
        SimpleDateFormat obj_Format = new SimpleDateFormat("yyyyMMddkkmm");
        Date obj_Date = new Date();
        return getFileDirectory() + asPrefix + "_" + obj_Format.format(obj_Date).toString() + "." + asExtension;
    }


    public static String getDateStampFilename(String asPrefix, String asExtension) {
        SimpleDateFormat obj_Format = new SimpleDateFormat("yyyyMMdd");
        Date obj_Date = new Date();
        // Returns the name only, without a directory, as prefix, underscore, eight-digit date, dot
        // and extension.
        return asPrefix + "_" + obj_Format.format(obj_Date).toString() + "." + asExtension;
    }

    public static String getWhenn() {
      // Same output as getTimeStampYearToMinute; getTimeStamp adds seconds.
      SimpleDateFormat obj_Format = new SimpleDateFormat("yyyy-MM-dd kk:mm");
      Date obj_Date = new Date();
      return obj_Format.format(obj_Date).toString();

    }
    public static String getTimeStamp() {
      SimpleDateFormat obj_Format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
      Date obj_Date = new Date();
      return obj_Format.format(obj_Date).toString();

  }

    public static String getTimeStampYearToMinute() {
        SimpleDateFormat obj_Format = new SimpleDateFormat("yyyy-MM-dd kk:mm");
        Date obj_Date = new Date();
        return obj_Format.format(obj_Date).toString();

      }


    public static String datetimeDayMonthYear(String inDate) {
        SimpleDateFormat obj_Format = new SimpleDateFormat("dd/MM/yyyy");
        Date obj_Date = new Date();
        try {
          // Parsing and then reformatting normalises the text. "1/2/2001" comes back as
          // "01/02/2001", and because default parsing is lenient, "32/01/2001" rolls over to
          // "01/02/2001". Returns null when parsing fails.
          obj_Date = obj_Format.parse(inDate);
        } catch (ParseException p) {
            return null;
        }
        return obj_Format.format(obj_Date).toString();

    }


  public static String datetimeYearToMonth(String inDate) {
    SimpleDateFormat obj_Format = new SimpleDateFormat("yyyy-MM");
    Date obj_Date = new Date();
    try {
      // Normalises a year-month, so "2001-2" returns "2001-02". Returns null if it cannot be
      // parsed.
      obj_Date = obj_Format.parse(inDate);
    } catch (ParseException p) {
      return null;
    }
    return obj_Format.format(obj_Date).toString();
  }




    public static int getCpnYearInDate(String date) {
      // Reads the first four characters as the year, as in "2001-02" giving 2001. Shorter input
      // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
      String sYear = date.substring(0,4);
      Integer i = new Integer(sYear);
      return i.intValue();
    }


  // Assumptions, String is in format dd/mm/yyyy
  public static int getYearInDate(String date) {
    // Remove the ints required for day/ month
    String sYear = date.substring(6,10);
    // Characters 6 to 9 hold the year in dd/mm/yyyy, so "05/03/2002" gives 2002. Input shorter
    // than ten characters throws StringIndexOutOfBoundsException.
    Integer i = new Integer(sYear);
    return i.intValue() ;
  }

    public static java.sql.Date sqlDateFormat(String inDate) {
        // Day first: "03/05/2002" becomes 3 May. Returns null when the text cannot be parsed.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null ;
        try {
            d = fmt.parse(inDate);
        }
        catch (ParseException p) {
          return null;

        }
        return new java.sql.Date(d.getTime());
    }

    public static Date dateFormat(String inDate) {
        // Same day-first parse as sqlDateFormat, but it returns a java.util.Date, and null on a
        // parse failure.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null ;
        try {
            d = fmt.parse(inDate);
            return d;
        }
        catch (ParseException p) {
          return null;

        }

    }


    public static java.sql.Date sqlDateFormat2(String inDate) {
        // Month first: the same text "03/05/2002" becomes 5 March here, unlike sqlDateFormat.
        SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
        Date d = null ;
        try {
            d = fmt.parse(inDate);
        }
        catch (ParseException p) {
          return null;

        }
        return new java.sql.Date(d.getTime());
    }


    public static String stringDate(java.sql.Date inDate) {
          SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
          return fmt.format(inDate);
    }




    public static String dbDate(Date inDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        // Used to build SQL text. Null maps to the bare keyword null so it can be placed straight
        // into a statement.
        if(inDate == null) {
            return "null";
        }

        return new StringBuffer().append("'").append(fmt.format(inDate)).append("'").toString();
    }

    public static String dbDateTime(Date dt){
        // Same null and quoting rule as dbDate, adding the time to the second.
        if(dt == null) {
            return "null";
        }
      return new StringBuffer().append("'")
          .append(IFX_DATETIME.format(dt))
          .append("'")
          .toString();
    }

      public static String derivePeriod(String inDate,int interval) {
        // inDate [String]  format of "2001-02"
        // interval [0] = the period of inDate
        // [-1,-2,-3,...] = periods before inDate
        // [1,2,3,..] = periods after inDate
        // Return [String] in format YYYY-MM

               StringBuffer date = new StringBuffer(inDate);
               // inDate must have the month at positions 5 and 6 and the year at 0 to 3. Shorter
               // text throws StringIndexOutOfBoundsException.
               int month = Integer.parseInt(date.substring(5,7));
               int year = Integer.parseInt(date.substring(0,4));
               int i;
               // Interval 0 still reformats the period, so the month is always zero-padded to two
               // digits.
               if(interval == 0) {
                   if(month<10)
                     return (new StringBuffer().append(year).append("-0").append(month)).toString();
                   else
                     return (new StringBuffer().append(year).append("-").append(month)).toString();
               }

               if(interval<0) {
                       // Steps back one month per unit of interval and wraps to December of the
                       // previous year. For "2001-02" with -3: January, then 0 becomes 12 of 2000,
                       // then 11, which returns "2000-11".
                       for(i=0;i>interval;i--) {
                           month--;
                           if(month==0) {
                              month=12;
                              year--;
                           }
                       }
               }else {

                   // Steps forward one month at a time and wraps 13 to January of the next year,
                   // so "2001-11" with 3 gives "2002-02".
                   for(i=0;i<interval;i++) {
                          month++;
                          if(month==13) {
                             month=1;
                             year++;
                          }
                   }
               }

               if(month<10) {
                 return (new StringBuffer().append(year).append("-0").append(month)).toString();
               }
               else
                 return (new StringBuffer().append(year).append("-").append(month)).toString();

      }



        
    public static String stringPeriod(Date inDate) {
      SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM");
      // Output uses the same yyyy-MM shape that derivePeriod and periodABiggerThanB read.
      return fmt.format(inDate);
}







  public HashMap getNulls() {
      // Null until getTableMetaData has run on this instance. Each value is the JDBC NULLABLE code
      // for the column.
      return DCnulls;
  }


  public HashMap getSize() {
      // Values are the JDBC COLUMN_SIZE for each column.
      return DCsize;
  }


  public HashMap getType() {
      // Values are the JDBC DATA_TYPE code, a java.sql.Types constant, for each column.
      return DCtype;
  }
  /**
   * The values in this map and in the columns map are always null as filled here. Only the keys,
   * the column names, are set.
   */
  public HashMap getOrig() { return DCorig; }
  public HashMap getColumns() { return DCcolumns; }





        public static GregorianCalendar getGregorian(String date,String time) {
          // date = String in format dd/mm/yyyy
          // time = String in format hh:mm

          int day = new Integer(date.substring(0,2)).intValue();
          // date needs day at 0-1, month at 3-4 and the year from position 6 on; time needs hour
          // at 0-1 and minutes from position 3. For "05/03/2002" and "14:30" this builds 5 March
          // 2002 at 14:30.
          int month = new Integer(date.substring(3,5)).intValue() -1; // -1 because java months are Jan - 0  etc etc...
          int year = new Integer(date.substring(6)).intValue();
          int hour = new Integer(time.substring(0,2)).intValue();
          int minute = new Integer(time.substring(3)).intValue();
          return new GregorianCalendar(year,month,day,hour,minute);
        }

        /**
         * Formats Elapsed Time based on Hours ie 9.5 hours
         */
        public static String getElapsedTimeDescription(double elapsedHours){

          Double et = new Double(elapsedHours);
          // intValue truncates, so the whole hours come before the fraction. For 9.5 the hour part
          // is "9 Hours ".
          int hours = et.intValue();
          StringBuffer buf = new StringBuffer();
          if(hours > 0){
            buf.append(hours);
            if(hours == 1){
              buf.append(" Hour ");
            }else{
              buf.append(" Hours ");
            }
          }
          double minutes = et.doubleValue() - (double)hours;
          minutes *= 60;
          // The leftover fraction becomes minutes, rounded half up. For 9.5 that is 30, giving "9
          // Hours 30 Minutes". Zero parts are left out, so 0.0 returns an empty string.
          BigDecimal bdminutes = new BigDecimal(minutes).setScale(0,BigDecimal.ROUND_HALF_UP);
          if(bdminutes.intValue() > 0){
            buf.append(bdminutes.intValue());
            if(bdminutes.intValue() == 1){
              buf.append(" Minute ");
            }else{
              buf.append(" Minutes");
            }
          }
          return new String(buf);
        }





        public void getTableMetaData(String tabName) {

            // New maps are made on each call. The cache branch below replaces them with the shared
            // cached maps.
            DCnulls = new HashMap();
            DCsize = new HashMap();
            DCtype = new HashMap();
            DCorig = new HashMap();
            DCcolumns = new HashMap();


            // The cache lookup uses the exact table name, so names differing only in case are
            // fetched and cached separately.
            if(typeCollection.containsKey(tabName))
            {      // If in Cache then dont connect + process
                   DCnulls = (HashMap)nullCollection.get(tabName);
                   DCsize = (HashMap)sizeCollection.get(tabName);
                   DCtype = (HashMap)typeCollection.get(tabName);
                   DCorig = (HashMap)originalCollection.get(tabName);
                   DCcolumns = (HashMap)columnCollection.get(tabName);
                   return;
            }

            try
           {



                 Connection myConnection =  ConnectDB.getConnection();
                 // metaDataLoaded is tested first, so dmd is never dereferenced before it has been
                 // set.
                 if(!metaDataLoaded || dmd.getConnection().isClosed()){
                   dmd = myConnection.getMetaData();
                   metaDataLoaded =true;
                 }

                 // Column filter "%" matches every column of tabName in any catalog or schema. A
                 // name that matches no table leaves all five maps empty and still caches them.
                 ResultSet rs = dmd.getColumns(null,null,tabName,"%");

                 ResultSetMetaData rm = rs.getMetaData();
                 rm.getColumnCount();

                 // Save it all in HashMaps (DCnulls) : column = can be null
                 //               HashMap (DCsize) : column = size of a column
                 //               HashMap (DCtype) : Column = SQL data type


                 while (rs.next()) {
                                       // By the JDBC getColumns layout, column 4 is COLUMN_NAME, 5
                                       // is DATA_TYPE, 7 is COLUMN_SIZE and 11 is NULLABLE. Names
                                       // are trimmed before they become keys.
                                       DCnulls.put((((String)rs.getObject(4)).trim()),rs.getObject(11));
                                       DCtype.put((((String)rs.getObject(4)).trim()),rs.getObject(5));
                                       DCsize.put((((String)rs.getObject(4)).trim()),rs.getObject(7));
                                       DCcolumns.put((((String)rs.getObject(4)).trim()),null);
                                       DCorig.put((((String)rs.getObject(4)).trim()),null);
                 }
                 rs.close();
                 rs = null;

                 // The caches are written only after the whole result set has been read. An
                 // SQLException therefore leaves nothing cached for this table, and the next call
                 // retries.
                 typeCollection.put(tabName,DCtype);
                 nullCollection.put(tabName,DCnulls);
                 sizeCollection.put(tabName,DCsize);
                 columnCollection.put(tabName,DCcolumns);
                 originalCollection.put(tabName,DCorig);

            } catch (SQLException e) {throw new RuntimeException("SQL Exception occured processing MetaData for : " + tabName, e);}


         return;
       }





   // Turn on this frame in the desktop
   public static void  ActivateFrame(JInternalFrame frame,JDesktopPane desktop)
    {
        // Three cases: an iconified frame is restored, a frame already in this desktop is shown
        // again, and any other frame is packed, shown, added and selected.
        if (frame.isIcon())         //deIconify the frame
        {
          try {frame.setIcon(false);}
          catch(PropertyVetoException e){};
        }
        else if ( frame.getParent() == desktop) //if frame is alive,bring it to front
        {frame.setVisible(true);     //Used after the frame has be
                                     //hidden by setVisible(false)
        }
        else  //create frame
        {
          frame.pack();
          frame.setVisible(true);
          desktop.add(frame);

          // A vetoed selection is ignored, which leaves the frame shown but not selected.
          try {frame.setSelected(true);}
          catch(PropertyVetoException e){};
        }
    }

    // Arithmetic Methods
    public static double add(double x, double y, int precision)    {
              // Each operand is rounded to precision half up before adding, and the sum is rounded
              // again. For add(0.125, 0.125, 2), each becomes 0.13, so the result is 0.26 rather
              // than 0.25.
              BigDecimal bigX = new BigDecimal(x).setScale(precision, BigDecimal.ROUND_HALF_UP);
              BigDecimal bigY = new BigDecimal(y).setScale(precision, BigDecimal.ROUND_HALF_UP);
              BigDecimal bigZ = bigX.add(bigY).setScale(precision, BigDecimal.ROUND_HALF_UP);
              return bigZ.doubleValue();
    }
    public static double subtract(double x, double y, int precision)    {
              // Rounds each operand first, as add does. For subtract(0.125, 0.115, 2), 0.125
              // becomes 0.13, while the double nearest 0.115 is slightly below it and becomes
              // 0.11, so the result is 0.02.
              BigDecimal bigX = new BigDecimal(x).setScale(precision, BigDecimal.ROUND_HALF_UP);
              BigDecimal bigY = new BigDecimal(y).setScale(precision, BigDecimal.ROUND_HALF_UP);
              BigDecimal bigZ = bigX.subtract(bigY).setScale(precision, BigDecimal.ROUND_HALF_UP);
              return bigZ.doubleValue();
    }


    public static String fixReturnCarraigeFromDB(String asOriginal){
        // This gets called while loading a string into text boxes on screen
        // Fix it with real return carriage ie (\\n) = (\n)
        // This is From The Database
        String lsFixed = "";
        int li_Start = 0 ;
        int li_Found = 0 ;
        // Scans from li_Start for the two-character sequence backslash then n. Text before it is
        // copied, a real newline is added, and the scan skips both characters. With no match left,
        // the rest is copied and the loop ends. Empty input returns an empty string; null throws
        // NullPointerException.
        while(li_Start < asOriginal.length()){
          // Looking for \\n 2 characters
          li_Found = asOriginal.indexOf("\\n",li_Start);
          if(li_Found >= 0){
            lsFixed = lsFixed + asOriginal.substring(li_Start,li_Found) + "\n";
            li_Start = li_Found + 2 ;
          }else{
            lsFixed = lsFixed + asOriginal.substring(li_Start, asOriginal.length());
            li_Start = asOriginal.length();
          }
        }
        return lsFixed ;
    }

    /**
     * Takes real carraige returns (\n)
     * and Changes to (\\n) for saving to the database
     * for correct return carraiges
     */
    public static String fixReturnCarraigeForDB(String asOriginal){
      // This is To save to the Database
      // Fix it with all returns carriages in fields to  \\n
      // First turn every \r\n into \n, then every \n into the two characters \\n
      String lsFixed = "";
      // Holds the output of the first pass, where every CR LF pair has become a single LF. A lone
      // CR is left unchanged.
      String lsSemiCleaned = "";
      int li_Start = 0 ;
      int li_Found = 0 ;
      while(li_Start < asOriginal.length()){
        // Looking for any \r\n (13,10)
        li_Found = asOriginal.indexOf("\r\n",li_Start);
        if(li_Found >= 0){
          lsFixed = lsFixed + asOriginal.substring(li_Start,li_Found) + "\n";
          li_Start = li_Found + 2;
        }else{
          lsFixed = lsFixed + asOriginal.substring(li_Start, asOriginal.length());
          li_Start = asOriginal.length();
        }
      }
      // Now All is clean ie (\n) = LF and any others would be CR
      lsSemiCleaned = lsFixed ;
      li_Start = 0 ;
      li_Found = 0 ;
      lsFixed = "";
      // Second pass: each LF becomes the two characters backslash and n. For "x\r\ny\nz" the
      // result is x, backslash-n, y, backslash-n, z, which fixReturnCarraigeFromDB turns back into
      // LF-only text.
      while(li_Start < lsSemiCleaned.length()){
        li_Found = lsSemiCleaned.indexOf("\n",li_Start);
        if(li_Found >= 0){
        lsFixed = lsFixed + lsSemiCleaned.substring(li_Start,li_Found) + "\\n";
        li_Start = li_Found + 1 ;
        }else{
        lsFixed = lsFixed + lsSemiCleaned.substring(li_Start, lsSemiCleaned.length());
        li_Start = lsSemiCleaned.length();
        }
       }
    return lsFixed;
  }


    public static StringBuffer fixSingleApostropheForDB(StringBuffer asOriginal){
      String lsFixed = "";
      int li_Start = 0 ;
      int li_Found = 0 ;
        while(li_Start < asOriginal.length()) {
            // Doubles every single quote so the text can sit inside a quoted SQL literal, as in
            // O'Neil becoming O''Neil. The result is a new buffer.
            li_Found = asOriginal.indexOf("'",li_Start);
            if(li_Found >= 0){
                lsFixed = lsFixed + asOriginal.substring(li_Start,li_Found) + "''";
                li_Start = li_Found + 1 ;
            }else{
                lsFixed = lsFixed + asOriginal.substring(li_Start, asOriginal.length());
                li_Start = asOriginal.length();
            }
        }
     return new StringBuffer(lsFixed);
   }


public static String fixSingleApostDBGar(String asOriginal){

    // Same quote doubling as fixSingleApostropheForDB for a String. A null argument throws
    // NullPointerException when the buffer is built.
    StringBuffer asOriginalSB = new StringBuffer(asOriginal);

      String lsFixed = "";
      int li_Start = 0 ;
      int li_Found = 0 ;

        while(li_Start < asOriginalSB.length()) {
            li_Found = asOriginalSB.indexOf("'",li_Start);
            if(li_Found >= 0){
                lsFixed = lsFixed + asOriginalSB.substring(li_Start,li_Found) + "''";
                li_Start = li_Found + 1 ;
            }else{
                lsFixed = lsFixed + asOriginalSB.substring(li_Start, asOriginalSB.length());
                li_Start = asOriginalSB.length();
            }
        }
     return new String(lsFixed);
   }

    public static StringBuffer fixSingleCommaForCSV(String asOriginal){
      String lsFixed = "";
      int li_Start = 0 ;
      int li_Found = 0 ;

     // Null input returns an empty buffer.
     if(asOriginal != null){
      while(li_Start < asOriginal.length()) {
          // Each comma becomes a single space, so field text keeps its length and cannot split a
          // CSV line.
          li_Found = asOriginal.indexOf(",",li_Start);
          if(li_Found >= 0){
              lsFixed = lsFixed + asOriginal.substring(li_Start,li_Found) + " ";
              li_Start = li_Found + 1 ;
          }else{
              lsFixed = lsFixed + asOriginal.substring(li_Start, asOriginal.length());
              li_Start = asOriginal.length();
          }
      }
   }
     return new StringBuffer(lsFixed);
   }


  public static void setTableStandards(JTable table){
    // Standard Procedure for Setting Tables
    table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    // Dont Allow Column Swapping
    table.getTableHeader().setReorderingAllowed(false);
    // Set the Table Column working as required !

    TableColumnModel columnModel = table.getColumnModel();
    Enumeration e = columnModel.getColumns() ;
    while(e.hasMoreElements()){
      TableColumn tc = (TableColumn)e.nextElement();
      // The column class is matched through its toString text, so only columns whose model class
      // is exactly Double get the CellAlignment renderer.
      if(table.getModel().getColumnClass(tc.getModelIndex()).toString().equals("class java.lang.Double")){
        tc.setCellRenderer(new CellAlignment());
      }
      HashMap key = new HashMap();
      try{
        key.put("name",tc.getHeaderValue()) ;
        JavaColumns jcol = new JavaColumns(key);
        // Sizes come from JavaColumns looked up by the header value. A stored value of zero means
        // that width keeps the table default.
        int prefer = jcol.getInt("preferred_size");
        int max = jcol.getInt("maximum_size");
        int min = jcol.getInt("minimum_size");
        if(prefer != 0)
          tc.setPreferredWidth(prefer);
        if(max != 0)
          tc.setMaxWidth(max);
        if(min != 0)
          tc.setMinWidth(min);
      }catch(DCException d){
        // No stored sizes for this column, keep the defaults
      }
    }
  }


  public static void centreMe(Component parent,Component child){
    // The location is relative to the parent's coordinates. If the child is larger than the
    // parent, the offset is negative and the child overhangs on the top and left.
    child.setLocation((parent.getWidth() - child.getWidth())/2,(parent.getHeight() - child.getHeight())/2);
  }

  public static void killResultSet(ResultSet rs){
    // Kill a ResultSet Object and all Related Statement/Object Items
    Statement st = null;
    try{
      if(rs != null){
        // The Statement is fetched before the ResultSet is closed, because calling methods on a
        // closed ResultSet throws SQLException. A null rs does nothing.
        st = rs.getStatement();
        rs.close();
        st.close();
      }
    }catch(SQLException E){
      System.out.println("Error Killing ResultSet");
    }
    rs = null;
    st = null;
  }

  public static ResultSet getRecords(String sql){
    // A generic getRecords
    ResultSet r = null ;
    try{
      Connection obj_Connection = ConnectDB.getConnection();
      // Forward-only and read-only. The caller owns the returned ResultSet and its Statement and
      // should release both with killResultSet. A failure is rethrown unchecked with the SQL text
      // in the message.
      Statement obj_ST = obj_Connection.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
      obj_ST.executeQuery(sql);
      r = obj_ST.getResultSet();
    }catch(SQLException s){
      throw new RuntimeException("SQL Failed running [" + sql + "]",s);
    }
    return r ;
  }



  public static boolean executeStatement(String sql){
    boolean isOK = true;
    Statement obj_ST = null;
    try{
      Connection obj_Connection = ConnectDB.getConnection();
      // Runs an insert, update, delete or DDL statement. The method either returns true or throws
      // RuntimeException, so the boolean never reports failure.
      obj_ST = obj_Connection.createStatement();
      obj_ST.executeUpdate(sql);
      isOK = true;
    }catch(SQLException s){
      throw new RuntimeException("SQL",s);
    }finally{
      // Reached in every case, including when createStatement failed and obj_ST is still null.
      Helper.close(obj_ST);
    }
    return isOK;

  }





  // Call to determine value of boolean in the database (ie True = 1)
  public static int getBooleanToNumericValue(boolean ab_Value) {
    if(ab_Value) {
      return 1;
    }
    return 0;
  }

   // Call to determine value of numeric in the database as boolean (1 = True)
  public static boolean getNumericToBooleanValue(int ai_Value) {
    // Only exactly 1 maps to true; 0, 2 and -1 all give false.
    if(ai_Value == 1) {
      return true;
    }
    return false;
  }

  public static void hideColumn(JTable table, int colNumber){
    // the First table column is 0 ie 0,1,2,3
    TableColumn col = table.getColumnModel().getColumn(colNumber);
    // Removes the column from the view's column model only, so the model data stays. The index is
    // a view index, and columns to the right shift left by one after each removal.
    table.removeColumn(col);
  }

  public static String setDateddMMyyyy(Date value){
    SimpleDateFormat DateFormat=new SimpleDateFormat("dd-MM-yyyy");
    // Uses dashes, unlike the slash formats elsewhere in this class.
    return (DateFormat.format(value)).toString();
  }

  public static String setDateddMMMyyyy(java.sql.Date value){
    // Month names are abbreviated in the default locale.
    SimpleDateFormat DateFormat=new SimpleDateFormat("dd MMM yyyy");
    return (DateFormat.format(value)).toString();
  }

  public static String setDateEEEEMMMdd(java.sql.Date value){
      SimpleDateFormat DateFormat=new SimpleDateFormat("EEEE MMM dd");
      return (DateFormat.format(value)).toString();
  }

  public static String setDateddSlashMMM(java.sql.Date value) {
      SimpleDateFormat DateFormat = new SimpleDateFormat("dd/MMM");
      return (DateFormat.format(value)).toString();
  }

  public static void displayErrorMessage(String message,DCException dce){
    // showMessageDialog with a null parent is modal and centred on the screen, so the stack trace
    // prints only after the user closes the dialog.
    JOptionPane.showMessageDialog(null,message + dce.getOriginalDescription(),"Error",JOptionPane.ERROR_MESSAGE);
    System.out.println("\n\nStack Trace\n");
    dce.printStackTrace();
  }

  public static void displayErrorMessage(String message,JDataUserException dce){
    // Same as the DCException overload, but the text comes from getMessage.
    JOptionPane.showMessageDialog(null,message + dce.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
    System.out.println("\n\nStack Trace\n");
    dce.printStackTrace();
  }



  public static void displayInformationMessage(String message){
    JOptionPane.showMessageDialog(null,message,"Information",JOptionPane.INFORMATION_MESSAGE);
  }


  public static String leftPadding(String as_paddee, String as_padder, int as_length) {

    // The padder is prepended until the length reaches as_length, so a multi-character padder can
    // overshoot: "7" with "ab" to 4 gives "abab7". The padder must be non-empty whenever the input
    // is shorter, since the loop ends only when the length grows.
    while(as_paddee.length()<as_length)

       as_paddee=as_padder+as_paddee;

   return as_paddee;
  }



  public static String rightPadding(String as_paddee, String as_padder, int as_length) {

    // Appends instead of prepending, with the same overshoot and non-empty padder rule as
    // leftPadding.
    while(as_paddee.length()<as_length)

       as_paddee=as_paddee+as_padder;
    return as_paddee;
  }


  /**
   * Pass a file path c:/dcs-java/JasperReports/Invoice.rptDesign
   * return the last path element ie Invoice.rptDesign
   */
  public static String baseFileName(String filepath){
    // Only forward slashes separate elements. Empty tokens are skipped, so a trailing slash is
    // ignored, and an empty path throws NoSuchElementException.
    StringTokenizer st = new StringTokenizer(filepath,"/");
    int tokencount = st.countTokens();
    // Skips all tokens but the last: "c:/a/b.txt" has three tokens, so two are skipped and "b.txt"
    // is returned.
    for(int i=1;i<tokencount;i++)
      st.nextToken();
    return st.nextToken();
  }


  /**
   * Copies a file to output_FilePath, creating the output directory first
   */

  public static void saveFileSpecific(String input_FilePath,String output_FilePath) throws FileNotFoundException, IOException{
    int count = 0 ;
    byte b[] = new byte[8192];
    // The parent directories of the output path are created first, so the FileOutputStream can
    // open a file in a new folder.
    File specificSave = new File(directoryStructure(output_FilePath));
    specificSave.mkdirs(); // Ensure the Directory exists
    BufferedInputStream inFile = new BufferedInputStream(new FileInputStream(input_FilePath));
    BufferedOutputStream outFile = new BufferedOutputStream(new FileOutputStream(output_FilePath));
    // Copies in 8 KB blocks until read returns -1. Both streams are closed only after a complete
    // copy.
    while((count = inFile.read(b)) != -1)
      outFile.write(b,0,count);
    inFile.close();
    outFile.close();
  }


  /**
   * Returns the directory part of a path,
   * ie "c:/dcs-java/PurchaseOrders/ExampleSupplier/x.pdf" returns "c:/dcs-java/PurchaseOrders/ExampleSupplier/"
   */
  public static String directoryStructure(String ls_DirectoryPath){
    StringTokenizer st = new StringTokenizer(ls_DirectoryPath,"/");
    String ls_DirectoryElement = new String();
    // Prints the token count to standard output on each call.
    System.out.println(st.countTokens());
    int tokenCount = st.countTokens();
    // Joins every token but the last, each followed by "/". "x.pdf" gives an empty string, and a
    // leading slash is lost because the tokenizer drops empty tokens, so "/tmp/x" gives "tmp/".
    for(int countTokens=1;countTokens<tokenCount;countTokens++){
      ls_DirectoryElement = ls_DirectoryElement + st.nextToken() + "/";
    }
    return ls_DirectoryElement;
  }

  public static void main(String[] args){
    // Prints the directory part of a sample path as a manual check of directoryStructure.
    System.out.println(DCSUtils.directoryStructure("C:/dcs-java/PurchaseOrders/ExampleSupplier/x.pdf"));
  }

  public static boolean periodABiggerThanB(String period1, String period2){
    // dates are in format 2001-01
    StringBuffer speriod1 = new StringBuffer(period1) ;
    StringBuffer speriod2 = new StringBuffer(period2) ;
    int month1 = Integer.parseInt(speriod1.substring(5,7));
    int year1 = Integer.parseInt(speriod1.substring(0,4));
    int month2 = Integer.parseInt(speriod2.substring(5,7));
    int year2 = Integer.parseInt(speriod2.substring(0,4));
    // The month is not reduced by one for the calendar, but both periods get the same offset, so
    // order is kept. "2001-12" rolls into January 2002 and still falls before "2002-01". Equal
    // periods return false.
    GregorianCalendar date1 = new GregorianCalendar(year1,month1,1) ;
    GregorianCalendar date2 = new GregorianCalendar(year2,month2,1) ;
    if(date1.after(date2))
      return true ;
    return false;
  }

    public static DCSComboBoxModel fillCombo(String table,String column,String order){
        String ls_SQL="";
        // The table, column and order text are concatenated straight into SQL. order follows
        // "order by 1", as in "desc".
        ls_SQL = "select distinct " + column + " from " + table + " order by 1 " + order ;
        DCSComboBoxModel cmbCombo =  new DCSComboBoxModel();
        ResultSet rs = null;
        try{
          rs = getRecords(ls_SQL);
          // A blank first entry is added before the rows. Null values are skipped.
          cmbCombo.addElement("");
          // An SQLException while reading leaves whatever rows were already added in the model. A
          // RuntimeException from getRecords still reaches the caller, after killResultSet runs on
          // the null rs.
          while(rs.next()){
                               if(rs.getString(1) != null)
                                    cmbCombo.addElement(rs.getString(1));
          }
        } catch(SQLException e){
            // Not a big issue nothing will be populated in the combo
            // but will still run ;
        }finally{
            killResultSet(rs);
        }
        return cmbCombo;
       }


  public static boolean isNumeric(String value){
    boolean valid = true;
    
    try{
    	// Double parsing accepts forms such as "1e3", "NaN" and surrounding spaces. A null value
    	// throws NullPointerException, which is not caught here.
    	new Double(value);
    }
    catch(NumberFormatException nfe){
    	valid = false;
    }    
    return valid;    
  }  

}
