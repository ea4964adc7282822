package ie.galrirel.common;

import ie.galrirel.JData.JDataRuntimeException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>Description: an accounting period, holds a year and a month.</p>
 */

public class Period implements Comparable {
          /**
           * month runs Jan=1 to Dec=12. Both stay 0 when built from a null string.
           */
          private int year;
          private int month;
          
          private Period() {}
          
          /**
          * Constructor taking the year and month.
          */
          public Period(int aYear, int aMonth) {
                    if (aMonth < 1 || aMonth > 12) {
                              throw new IllegalArgumentException("Month::" + aMonth + " is invalid");
                    }
                    // Years before 1800 are rejected.
                    if (aYear < 1800) {
                              throw new IllegalArgumentException("Year::" + aYear + " is invalid");
                    }
                    this.year = aYear;
                    this.month = aMonth;
          }
          
          /**
          * Create a new period object given a date.
          */
          public Period (Date date) {
                    setDate(date);
          }
          
          /**
          * Create a new period object given a SQL date.
          */
          public Period (java.sql.Date date) {
                    if (date == null) {
                              throw new NullPointerException("date is null");
                    }
                    setDate(new Date(date.getTime()));
          }
          
          /**
          * Create a new period for the given number of months.
          */
          public Period (int months) {
                    // The inverse of months(): 24003 gives year 2000, month 3.
                    if (months < 1) {
                              throw new JDataRuntimeException("Illegal month " + months);
                    }
                    // The decrement makes December map back correctly: 24012 gives 2000-12, not
                    // 2001 with month 0.
                    months--;
                    this.year = months / 12;
                    this.month = (months % 12) + 1;
          }
          
          /**
          * Build the period using a string of the form YYYY-MM.
          * A null string leaves this new period with no year or month;
          * a string that can't be parsed throws a JDataRuntimeException.
          */
          public Period (String s) {
                    // A null string leaves year and month both 0.
                    if (s == null) {
                              return;
                    }
                    s = s.trim();
                    // Expects a 4-digit year at positions 0-3; the month is everything after
                    // position 4. A string shorter than 5 characters fails here with
                    // StringIndexOutOfBoundsException, outside the try.
                    String syear = s.substring(0,4);
                    String smonth = s.substring(5);
                    try {
                              this.year = Integer.parseInt(syear);
                              this.month = Integer.parseInt(smonth);
                    }
                    catch (Exception ex) {
                              throw new JDataRuntimeException("Error parsing date [" + s + "]");
                    }
          }
          
          /**
          * Helper method.
          */
          private void setDate(Date date) {
                    if (date == null) {
                              throw new NullPointerException("date is null");
                    }
                    // Uses the default time zone and locale.
                    GregorianCalendar gc = new GregorianCalendar();
                    gc.setTime(date);
                    this.month = gc.get(Calendar.MONTH) + 1;
                    this.year = gc.get(Calendar.YEAR);
          }
          
          /**
          * Return the last day of the month.
          */
          public java.util.Date getLastDayofMonth() {
                    GregorianCalendar gc = new GregorianCalendar();
                    gc.setTime(getDate());
                    // Moves to the first of the next month, then back one day: 2000-02 gives 29
                    // February.
                    gc.add(GregorianCalendar.MONTH, 1);
                    gc.add(GregorianCalendar.DAY_OF_MONTH, -1);
                    return gc.getTime();
          }
                    
          /**
          * Return the year.
          */
          public final int getYear() {
                    return this.year;
          }
          
          /**
          * Return the month, Jan=1 etc.
          */
          public final int getMonth() {
                    return this.month;
          }
          
          /**
          * Return the date version of this period.
          */
          public final Date getDate() {
                    // GregorianCalendar months are 0-based. The result is the 1st at local
                    // midnight.
                    GregorianCalendar gc = new GregorianCalendar(this.year, this.month -1 , 1);
                    return gc.getTime();
          }
          
          /**
          * Return the date version of this period.
          */
          public final java.sql.Date getSQLDate() {
                    return new java.sql.Date(getDate().getTime());
          }
          
          /**
          * Display this object as a String.
          */
          public String toString() {
                    String monthstr = String.valueOf(this.month);
                    // Two-digit months keep the string in YYYY-MM form, e.g. "2000-03", which
                    // Period(String) reads back.
                    if (monthstr.length() == 1) {
                              monthstr = "0"+monthstr;
                    }
                    return String.valueOf(year) + "-" + monthstr;
          }
          
          /**
          * Return a model of period years filled in.
          * These are the values in the drop downs throughout the application.
          */
          public static DCSComboBoxModel getPeriods(String period) {
                    DCSComboBoxModel cmbPeriod = new DCSComboBoxModel();
                    // Expects YYYY-MM. The model holds 37 strings: this period and the 36 before
                    // it, newest first.
                    Period p = new Period(period);
                    cmbPeriod.addElement(p.toString());
                    for (int i=1;i<37;i++) {
                              p = p.addMonths(-1);
                              cmbPeriod.addElement(p.toString());
                    }
                    return cmbPeriod;
          }
          
          /**
          * Return the values in between the two periods.
          */    
          public static javax.swing.ComboBoxModel modelGetCBM(Period from, Period to) {
                    javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel();
                    // Both ends are included. If from is after to, the model is empty.
                    for (java.util.Iterator it = from.rangeTo(to); it.hasNext(); ) {
                              model.addElement(it.next());
                    }
                    return model;
          }
          
          /**
           * The same inclusive range as modelGetCBM, but newest first.
           */
          public static javax.swing.ComboBoxModel modelGetReverseCBM(Period from, Period to) {
                    javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel();
                    for (java.util.Iterator it = from.rangeTo(to); it.hasNext(); ) {
                              model.insertElementAt(it.next(), 0);
                    }
                    return model;
          }
          
          /**
          * Get the difference between this period and the passed period.
          * @param period - Requires a non null period.
          * @throws NullPointerException if period is null.
          * @return int - the number of periods apart
          */
          public int periodDifference(Period period) {
                    if(period == null) {
                              throw new NullPointerException("Period cannot be null");
                    }
                    // Positive when this period is later: 2001-01 minus 2000-11 gives 2.
                    int localMonthCount = getYear() * 12;
                    localMonthCount += getMonth();
                    int monthCount = period.getYear() * 12;
                    monthCount += period.getMonth();
                    return localMonthCount - monthCount;
          }
          
          /**
          * Add a month to this object.
          */
          public void next() {
                    // Changes this object in place, unlike nextperiod and addMonths, which return
                    // new objects.
                    month++;
                    if (month == 13) {
                              month = 1;
                              year++;
                    }
          }
          
          /**
          * return the next month after this.
          */
          public Period nextperiod() {
                    return addMonths(1);
          }
          
          /**
          * add months.
          */
          public Period addMonths(int months) {
                    // Works through the month total, so year rollover is handled. A total below 1
                    // throws JDataRuntimeException.
                    return new Period(months() + months);
          }
          
          /**
          * Subtract months.
          */
          public Period subtractMonths(int months) {
                    return new Period(months() - months);
          }
          
          /**
          * The month total.
          */
          public int months() {
                    // For example, 2000-03 gives 2000*12+3 = 24003.
                    return (this.year * 12) + this.month;
          }
          
          /**
          * Compare to another period.
          * @param compare - the period to be compared against.
          * @throws JDataRuntimeException if compare is null or not a period
          * @return int - -1 0 1
          */
          public int compareTo(Object compare) {
                    if(compare == null) {
                              throw new JDataRuntimeException("Cannot compare a Period to null");
                    }
                    if(compare instanceof Period) {
                              Period them = (Period)compare;
                              // Ordering is by month total, so year and month compare together.
                              Integer Ime = new Integer(this.months());
                              Integer Ithem = new Integer(them.months());
                              return Ime.compareTo(Ithem);
                    }
                    else {
                              throw new JDataRuntimeException("Cannot compare a Period to a " + compare.getClass().toString());
                    }
          }
          
          /**
           * Equal when the year and month match.
           */
          public boolean equals(Period P) {
                    if(P == null) {
                              return false;
                    }
                    return this.compareTo(P) == 0;
          }
          
          /**
           * Lets collections and Object-typed callers reach the Period comparison.
           */
          public boolean equals (Object O) {
                    if(O instanceof Period) {
                              return equals((Period)O);
                    }
                    else {
                              return false;
                    }
          }

          public int hashCode() {
                    return months();
          }
          
          /**
          * Iterate though from this to the end period.
          */
          public java.util.Iterator rangeTo(Period to) {
                    // Iterates from this period to to, with both ends included and ascending.
                    return new perioditerate(this, to);
          }
          
          /**
          * The inner class.
          */
          public class perioditerate implements java.util.Iterator {
                    private Period current = null;
                    private Period last = null;
                    
                    /**
                     * Copies both ends through the validating constructor, so iteration never
                     * touches the caller's periods.
                     */
                    private perioditerate(Period from, Period to) {
                              this.last = new Period(to.getYear(), to.getMonth());
                              this.current = new Period(from.getYear(), from.getMonth());
                    }
                    
                    /**
                     * Doesn't check hasNext. Calling past the end keeps returning later periods.
                     */
                    public Object next() {
                              Period now = this.current;
                              this.current = this.current.nextperiod();
                              return now;
                    }
                    
                    public boolean hasNext() {
                              return this.current.compareTo(this.last) <= 0;
                    }
                    
                    public void remove() {
                              throw new JDataRuntimeException("Don't do removes!");
                    }
          }
          
          /**
          * Format in the DB specific format, will differ between dbs so
          * not always ascii.
          */
          public String dbformat() {
                    return ie.galrirel.JData.DBConnection.getDBHelper().convertDBPeriods(this);
          }
          
          /**
           * Two nulls count as equal; one null does not.
           */
          public static boolean areEqual(Period p1, Period p2) {
                    if(p1 == null && p2 == null) {return true;}
                    if(p1 == null || p2 == null) {return false;}
                    return p1.equals(p2);
          }
}
