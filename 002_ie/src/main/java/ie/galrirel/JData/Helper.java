package ie.galrirel.JData;

import com.informix.jdbc.IfmxPreparedStatement;
import com.informix.jdbc.IfmxStatement;

import ie.galrirel.common.ApplicationException;
import ie.galrirel.common.DCSComboBoxModel;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.DlgErrorReported;
import ie.galrirel.common.GlassPane;
import ie.galrirel.common.Period;
import ie.galrirel.common.task.DefaultTaskRunContext;
import ie.galrirel.common.task.ITaskRunContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

import javax.mail.internet.AddressException;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The very mix and match of the JData classes. This class ties up all the JData
 * stuff that does not fit in elsewhere.
 */
public class Helper {
	/**
	 * pad() takes its spaces from this string. A gap longer than the string throws
	 * StringIndexOutOfBoundsException.
	 */
	static final String BLANK = "                                                              ";

	/**
	 * Useful BigDecimal constants.
	 */
	public static final BigDecimal ZERO = BigDecimal.valueOf(0);
	public static final BigDecimal ONE = BigDecimal.valueOf(1);

	/**
	 * Earliest default date (1 January 1980)
	 */
	static GregorianCalendar EARLY_GCDATE = new GregorianCalendar(80 + 1900, Calendar.JANUARY, 1);

	public static final SimpleDateFormat DB_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * This must stay after EARLY_GCDATE. Static fields are set in text order, so reading the
	 * calendar before it exists would throw NullPointerException.
	 */
	public static Date EARLY_DATE = EARLY_GCDATE.getTime();

	/**
	 * To remove the /'s when needed
	 */
	public static final SimpleDateFormat YYYYMMDD_FORMAT = new SimpleDateFormat("yyyyMMdd");

	/**
	 * The standard date display and entry format.
	 */
	public static final SimpleDateFormat UK_FORMAT = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * UK date format displaying the day too
	 */
	public static final SimpleDateFormat UK_FORMATWITHDAY = new SimpleDateFormat("EEE dd/MM/yyyy");

	/**
	 * UK date format with a two digit year
	 */
	public static final SimpleDateFormat UK_FORMAT2 = new SimpleDateFormat("dd/MM/yy");

	/**
	 * Day and month only
	 */
	public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("dd/MM");

	/**
	 * To provide a useful time format without seconds
	 */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

	/**
	 * UK date with hours and minutes.
	 */
	public static final SimpleDateFormat UK_DATE_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * Year field only
	 */
	public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");

	/**
	 * Use these static colors to give all jdata enabled fields the same
	 * enable/disable look.
	 */
	public static final Color COLOR_DISABLE = new Color(255, 255, 204);
	public static final Color COLOR_ENABLE = new Color(255, 255, 255);

	/**
	 * The part before @ allows word characters, hyphens and dots. After it comes at least one
	 * label ending in a dot, then a final label of two or three letters, digits or hyphens.
	 */
	public static final Pattern EMAIL_REGEX_PATTERN = Pattern
			.compile("^[\\w-\\.]{1,}\\@([\\da-zA-Z-]{1,}\\.){1,}[\\da-zA-Z-]{2,3}$");

	// NEW_LINE the system line separator
	public static final String NEW_LINE = System.getProperty("line.separator");

	// Private Static Members
	private static JFrame master = null;
	/**
	 * -1 means no limit. setMaxTableRows sets it, and the next buildTM or buildTM2 that reads a
	 * ResultSet uses it up.
	 */
	private static int max_table_rows = -1;
	private static String fontFamily = "Dialog";
	private static int fontSize = 11;

	private static String logFileUsed = null;

	// The glass pane
	private static GlassPane glass;
	/**
	 * This is the nesting depth of busy() calls. The glass pane hides only when it drops below 1.
	 */
	private static int glassCount = 0;

	/**
	 * For any busy cursor.
	 */
	public static final Cursor HOURGLASS = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private Helper() {
	}

	/**
	 * Useful within tables in JData entry tables
	 */
	public static JDataStringFormatter getFormatString() {
		return new JDataStringFormatter();
	}

	/**
	 * 
	 * @return ukdate formatter
	 */
	public static JDataDateFormatter getFormatUKDateWithDay() {
		return new JDataDateFormatter(UK_FORMATWITHDAY);
	}

	/**
	 * 
	 * @return uk date formatter
	 */
	public static JDataDateFormatter getFormatUKDate() {
		return new JDataDateFormatter();
	}

	/**
	 * Useful within tables in JData entry tables
	 */
	public static JDataNumberFormatter getFormatNumber() {
		return new JDataNumberFormatter();
	}

	/**
	 * 
	 * @return discount format (2 decimal places)
	 */
	public static JDataBigDecimalFormatter getFormatDiscount() {
		return new JDataBigDecimalFormatter(2);
	}

	/**
	 * 
	 * @return currency with negative sign format
	 */
	public static JDataBigDecimalFormatter getFormatCurrencyNeg() {
		return new JDataBigDecimalFormatter(2, true);
	}

	/**
	 * 
	 * @return bd2 format
	 */
	public static JDataBigDecimalFormatter getFormatBigDecimal2() {
		return new JDataBigDecimalFormatter(2);
	}

	/**
	 * 
	 * @return BD4 format
	 */
	public static JDataBigDecimalFormatter getFormatBigDecimal4() {
		return new JDataBigDecimalFormatter(4);
	}

	/**
	 * 
	 * @return big decimal 6 format
	 */
	public static JDataBigDecimalFormatter getFormatBigDecimal6() {
		return new JDataBigDecimalFormatter(6);
	}

	/**
	 * Set up the master frame for the application. Not finding this should cause a
	 * warning to be logged on messagebox calls
	 * 
	 * @param top
	 */
	public static final void setMasterFrame(JFrame top) {
		master = top;
		// The glass pane used by busy() and free() is mounted only here, so busy() before
		// setMasterFrame throws NullPointerException.
		glass = GlassPane.mount(top, true);
	}

	/**
	 * 
	 * @return font size for main window
	 */
	public static int getFontSize() {
		return fontSize;
	}

	/**
	 * 
	 * @return font family
	 */
	public static String getFontFamily() {
		return fontFamily;
	}

	/**
	 * Allow the changing of the swing fonts
	 * 
	 * @param ff font family
	 * @param fs font size
	 */
	public static final void setUIFonts(String ff, int fs) {
		// Only FontUIResource defaults are replaced, so fonts set explicitly on a component keep
		// their own family and size. Keys starting with InternalFrame or RootPane.titleFont get
		// the bold face, all others the plain one.
		UIDefaults defaults = UIManager.getDefaults();
		Enumeration keys = defaults.keys();
		Object currentKey;
		Object currentValue;
		FontUIResource PLAIN_FONT = new FontUIResource(new Font(ff, Font.PLAIN, fs));
		FontUIResource BOLD_FONT = new FontUIResource(new Font(ff, Font.BOLD, fs));
		FontUIResource ITALIC_FONT = new FontUIResource(new Font(ff, Font.ITALIC, fs));
		FontUIResource BOLD_ITALIC_FONT = new FontUIResource(new Font(ff, Font.ITALIC + Font.BOLD, fs));

		while (keys.hasMoreElements()) {
			currentKey = keys.nextElement();
			currentValue = defaults.get(currentKey);
			if (currentValue instanceof FontUIResource) {
				FontUIResource fontValue = (FontUIResource) currentValue;

				if (currentKey.toString().startsWith("InternalFrame")
						|| currentKey.toString().startsWith("RootPane.titleFont")) {
					defaults.put(currentKey, BOLD_FONT);
				} else {
					defaults.put(currentKey, PLAIN_FONT);
				}
			}
		}

		// Without a master frame, the new defaults reach only components created afterwards.
		if (master != null) {
			updateComponentTree();
		}

		// These are stored after the defaults change, so the getters report the fonts now in
		// effect.
		fontFamily = ff;
		fontSize = fs;

	}

	private static void updateComponentTree() {
		// The whole master frame tree gets its UI updated, then is laid out again and repainted so
		// that size changes from the new fonts show.
		updateComponentTreeUI0(master);
		master.invalidate();
		master.validate();
		master.repaint();
	}

	private static void updateComponentTreeUI0(Component c) {
		Component[] children = null;
		// A JMenu keeps its items in a popup rather than among its own components, so
		// getMenuComponents is needed to reach them.
		if (c instanceof JMenu) {
			children = ((JMenu) c).getMenuComponents();
		} else if (c instanceof Container) {
			children = ((Container) c).getComponents();
		}
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				updateComponentTreeUI0(children[i]);
			}
		}

		// Children have already been updated before their parent.
		if (c instanceof JComponent) {
			((JComponent) c).updateUI();

		}

	}

	/**
	 * If the specified component implements {@link ITaskRunContext} then it is
	 * simply returned as the context. If it is {@code null}, and the master frame
	 * has been initialised, then the master frame will be the context. Otherwize,
	 * the parent of the component is recursively checked to see if it implements
	 * this interface and returned. If the top of the hierarchy is reached, the
	 * master frame (or a {@link DefaultTaskRunContext} wrapping it) is returned,
	 * or if there is no master frame a {@link DefaultTaskRunContext} wrapping the
	 * top-most component.
	 * 
	 * 
	 * @param c
	 *
	 * @return A task run context instance
	 */
	public static ITaskRunContext getTaskRunContext(Component c) {
		// A null component is accepted only once a master frame exists, and it then resolves to
		// the master frame.
		if (c == null && getMasterFrame() == null)
			throw new IllegalArgumentException("Cannot get task run context for null component");
		if (c instanceof ITaskRunContext) {
			return (ITaskRunContext) c;
		}
		// Walks up the parent chain to the first ITaskRunContext. Reaching the top without one
		// falls back to the master frame, or, without a master, wraps the top-most component.
		final Container parent = c == null ? null : c.getParent();
		if (parent == null) {
			if (getMasterFrame() != null) {
				if (getMasterFrame() instanceof ITaskRunContext) {
					return (ITaskRunContext) getMasterFrame();
				} else
					return new DefaultTaskRunContext(getMasterFrame());
			} else {
				return new DefaultTaskRunContext(c);
			}
		} else {
			return getTaskRunContext(parent);
		}
	}

	/**
	 * Limits the number of rows loaded by the next buildTM/buildTM2 call from a
	 * ResultSet. The limit is reset after that call.
	 * 
	 * @param max
	 */
	public static void setMaxTableRows(int max) {
		max_table_rows = max;
	}

	/**
	 * Format a gregorian calendar date in string uk format
	 * 
	 * @param gc GregoriaCalendar
	 * @return string in UK date format dd/mm/yyyy
	 */
	public static String formatUKDate(GregorianCalendar gc) {
		return formatUKDate(gc.getTime());
	}

	/**
	 * Format an SQL date in string uk format
	 * 
	 * @param dt Date
	 * @return String in format dd/mm/yyyy;
	 */
	public static String formatUKDate(Date dt) {
		if (dt == null) {
			return "";
		} else {
			return Helper.UK_FORMAT.format(dt);
		}
	}

	/**
	 * Execute a PreparedStatement as a query
	 * 
	 * @param sql
	 */
	public static ResultSet executeQuery(PreparedStatement sql) {
		try {
			return sql.executeQuery();
		} catch (SQLException ex) {
			// SQL errors become unchecked JDataRuntimeException carrying the statement text and
			// the driver's error code.
			throw new JDataRuntimeException(
					"SQL Select Failed [" + sql.toString() + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * execute a MappedStatement as a query
	 * 
	 * @param stmt MappedScatementObject
	 */
	public static ResultSet executeQuery(MappedStatement stmt) {
		try {
			return stmt.getPS().executeQuery();
		} catch (SQLException ex) {
			throw new JDataRuntimeException(
					"SQL [" + stmt.toString() + "] PARAMS" + stmt.showParams() + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * execute a MappedStatement as a query on hold
	 * 
	 * @param stmt MappedScatementObject
	 */
	public static ResultSet executeQueryWithHold(MappedStatement stmt) {
		try {
			if (DBConnection.getDBType() == DBConnection.DB_INFORMIX) {
				// The cast assumes the statement comes from the Informix driver, and
				// executeQuery(true) keeps the cursor open over a commit. Other database types run
				// the query without hold.
				IfmxPreparedStatement istmt = (IfmxPreparedStatement) stmt.getPS();
				return istmt.executeQuery(true);
			} else {
				return stmt.getPS().executeQuery();
			}
		} catch (SQLException ex) {
			throw new JDataRuntimeException(
					"SQL Select Failed [" + stmt.getPS().toString() + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * Execute a String query. The SQL String is converted as necessary for the
	 * database in use.
	 * 
	 * @param sql Sql String
	 */
	public static ResultSet executeQuery(String sql) {
		try {
			// When the database helper asks for it, every double quote becomes a single quote,
			// including any inside literal values.
			if (DBConnection.getDBHelper().replaceDoubleQuotes()) {
				sql = sql.replace('"', '\'');
			}

			// The Statement made here stays open with the returned result set. Release both
			// together with killResultSetandStatement once the rows are read.
			Connection con = DBConnection.getConnection();
			Statement stmt = con.createStatement();
			return stmt.executeQuery(sql);
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQL Query Failed\n[" + sql + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * Execute a String query returning a scrollable, read-only result set
	 * 
	 * @param sql Sql String
	 * @return the result set in scrollable form.
	 */
	public static ResultSet enquiryQuery(String sql) {
		try {
			if (DBConnection.getDBHelper().replaceDoubleQuotes()) {
				sql = sql.replace('"', '\'');
			}

			Connection con = DBConnection.getConnection();
			// The statement stays open with the scrollable result set. The caller closes both, as
			// with executeQuery(String).
			Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			return stmt.executeQuery(sql);
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQL Query Failed\n[" + sql + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * Execute a String query which will hold over a commit. Currently only works
	 * for Informix
	 * 
	 * @param sql String
	 */
	public static ResultSet executeQueryWithHold(String sql) {
		try {
			Connection con = DBConnection.getConnection();
			// The statement stays open with the result set. Under hold it may outlive a commit, so
			// the caller still closes both.
			Statement stmt = con.createStatement();

			if (DBConnection.getDBType() == DBConnection.DB_INFORMIX) {
				IfmxStatement istmt = (IfmxStatement) stmt;
				return istmt.executeQuery(sql, true);
			} else {
				return stmt.executeQuery(sql);
			}
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQL Query Failed\n[" + sql + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * Execute a MappedStatement as an update
	 * 
	 * @param stmt MappedStatementObject
	 */
	public static int executeUpdate(MappedStatement stmt) {
		try {
			int count = stmt.getPS().executeUpdate();

			// move past any further results of the statement
			stmt.getPS().getMoreResults();

			return count;
		} catch (SQLException ex) {
			throw new JDataRuntimeException(
					"Mapped Statement SQL Update Failed [" + stmt.toString() + "]" + " Error no: " + ex.getErrorCode(),
					ex);
		}
	}

	/**
	 * Execute a PrepareSatement as an update
	 * 
	 * @param sql PreparedStatement
	 */
	public static int executeUpdate(PreparedStatement sql) {
		try {
			return sql.executeUpdate();
		} catch (SQLException ex) {
			throw new JDataRuntimeException(
					"SQL Update Failed [" + sql.toString() + "]" + " Error no: " + ex.getErrorCode(), ex);
		}
	}

	/**
	 * Execute an update on a String sql
	 */
	public static int executeUpdate(String sql) {
		Statement stmt = null;
		try {
			Connection con = DBConnection.getConnection();
			stmt = con.createStatement();
			return stmt.executeUpdate(sql);
		} catch (SQLException ex) {
			throw new JDataRuntimeException("SQL Update Failed [" + sql + "]" + " Error no: " + ex.getErrorCode(), ex);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Construct a table model from any open ResultSet. Field names must be known at
	 * run-time. The arrays of columns and headings must match in size. The
	 * following surrogate field types are possible
	 * <ul>
	 * <li>&lt;B&gt; - these denote a field name which contains a numeric which is
	 * to be returned as boolean. A plain &lt;B&gt; is always false
	 * <li>&lt;BD2&gt; - a field returned as a BigDecimal with two decimal places
	 * <li>&lt;P&gt; - a date field returned as a Period
	 * <li>&lt;T&gt; - a time field returned as a HH:mm String
	 * <li>&lt;U&gt; - this is a special field which is set to zero
	 * </ul>
	 * <p>
	 * Other column types are taken from the ResultSet metadata.
	 * </p>
	 * 
	 * 
	 * @param rs          ResultSet from any SelectProcess
	 * @param strCols     String Array with length == Number of Visibles to Show.
	 *                    Strings should be a simple array of Strings refering to
	 *                    fields in the ResultSet, or one of the 'surrogate field
	 *                    names' as above
	 * @param strShadows  String Array of columns to regard as shadow columns (not
	 *                    viewable)
	 * @param strHeadings Headings for the table model. Must be the same length as
	 *                    strCols
	 * @return the constructed table model
	 */
	public static DCSTableModel buildTM(ResultSet rs, String[] strCols, String[] strShadows, String[] strHeadings) {
		// The limit is read and reset to -1 before anything else runs, so it applies to this one
		// call only, even when the call throws. A value of 0 or below means no limit.
		int local_max = max_table_rows;
		max_table_rows = -1;
		int ctype;

		DCSTableModel obj_Model = null;
		// Headings and visible columns must pair one to one. This is checked before any metadata
		// is read.
		if (strCols.length != strHeadings.length) {
			throw new RuntimeException(
					"headers(" + strHeadings.length + ") and Cols (" + strCols.length + ") are different lengths");
		}

		// A model for the Shadow Columns

		Class[] classCols = new Class[strCols.length];
		Class[] classShadows = new Class[strShadows.length];

		try {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 0; i < strCols.length; i++) {
				// Surrogates are matched by prefix, and the rest of the name is the real column,
				// so "<BD2>amount" reads column amount. "<U>" must match exactly. Any other name
				// must be a ResultSet column, typed by convertSql2JavaType, which throws for
				// unmapped SQL types.
				if (strCols[i].startsWith("<B>")) {
					classCols[i] = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean"))
							: booleanClass;
				} else if (strCols[i].startsWith("<BD2>")) {
					classCols[i] = bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal"))
							: bigDecimalClass;
				} else if (strCols[i].startsWith("<P>")) {
					classCols[i] = periodClass == null ? (periodClass = loadClass("ie.galrirel.common.Period"))
							: periodClass;
				} else if (strCols[i].startsWith("<T>")) {
					classCols[i] = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
				} else if (strCols[i].equals("<U>")) {
					classCols[i] = bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal"))
							: bigDecimalClass;
				} else {
					try {
						int cpos = rs.findColumn(strCols[i]);
						ctype = md.getColumnType(cpos);
						classCols[i] = convertSql2JavaType(ctype);
					} catch (Exception e) {
						throw new JDataRuntimeException("Error processing column [" + strCols[i] + "]", e);
					}
				}
			}
			for (int i = 0; i < strShadows.length; i++) {
				// In shadow columns only an exact "<B>" is special, and it is always FALSE. Every
				// other name must be a ResultSet column.
				if (strShadows[i].equals("<B>")) {
					classShadows[i] = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean"))
							: booleanClass;
				} else {
					try {
						int cpos = rs.findColumn(strShadows[i]);
						ctype = md.getColumnType(cpos);
						classShadows[i] = convertSql2JavaType(ctype);
					} catch (SQLException e) {
						throw new RuntimeException("Error Processing column [" + strShadows[i] + "]", e);
					}
				}
			}

			// The model is built only after every column class is known, so a bad column name
			// fails before any row is read.
			obj_Model = new DCSTableModel(strHeadings, classCols, strShadows, classShadows);
		} catch (SQLException e) {
			throw new RuntimeException("SQLException processing Metadata", e);
		}

		int count = 0;
		try {
			while (rs.next()) {
				count++;
				if ((local_max > 0) && (count > local_max)) {
					break;
				}
				
				Object[] lobj_Visible = new Object[strCols.length];
				Object[] lobj_Shadow = new Object[strShadows.length];

				for (int i = 0; i < strCols.length; i++) {
					String strcol = strCols[i];
					try {
						if (strcol.startsWith("<B>")) {
							// A bare "<B>" has no column to read and is always false. For "<B>c",
							// an SQL NULL reads as 0 through getInt and gives false, as does any
							// value other than 1.
							if (strcol.equals("<B>")) {
								lobj_Visible[i] = Boolean.FALSE;
							} else {
								lobj_Visible[i] = Boolean.valueOf(getNumericToBooleanValue(rs.getInt(strCols[i].substring(3))));
							}
						} else if (strcol.equals("<U>")) {
							lobj_Visible[i] = BigDecimal.valueOf(0L);
						} else if (strcol.startsWith("<BD2>")) {
							// cast2BigDecimal keeps a NULL as null and brings the value to two
							// places by its own rules.
							lobj_Visible[i] = cast2BigDecimal(rs.getObject(strcol.substring(5)), 2);
						} else if (strcol.startsWith("<P>")) {
							// An SQL NULL date or time leaves the cell null.
							java.sql.Date date = rs.getDate(strcol.substring(3));
							lobj_Visible[i] = date == null ? null : new Period(date);
						} else if (strcol.startsWith("<T>")) {
							Date t = rs.getTime(strcol.substring(3));
							lobj_Visible[i] = t == null ? null : Helper.TIME_FORMAT.format(t);
						} else {
							lobj_Visible[i] = rs.getObject(strCols[i]);
							// CHAR values come back padded with blanks, so strings are trimmed
							// before display.
							if ((lobj_Visible[i] != null) && (lobj_Visible[i] instanceof String)) {
								lobj_Visible[i] = ((String) lobj_Visible[i]).trim();
							}
						}
					} catch (SQLException e) {
						throw new JDataRuntimeException(
								"SQLException Processing Viewable Column [" + strcol + "]");
					}
				}

				for (int i = 0; i < strShadows.length; i++) {
					if (strShadows[i].equals("<B>")) {
						lobj_Shadow[i] = Boolean.FALSE;
					} else {
						lobj_Shadow[i] = rs.getObject(strShadows[i]);
					}
				}

				obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
				
			}// while

		} catch (SQLException e) {
			throw new JDataRuntimeException("SQLError [" + e.getSQLState() + "]", e);
		}
		if (obj_Model == null) {
			classCols = new Class[strHeadings.length];
			for (int i = 0; i < strHeadings.length; i++) {
				classCols[i] = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
			}
			obj_Model = new DCSTableModel(strHeadings, classCols);
		}

		return obj_Model;
	}

	/**
	 * This decendant needs only a ResultSet, Columns and an EntityTable in order to
	 * work. The EntityTable is used to build the business object in the shadow
	 * column.
	 * 
	 * <ul>
	 * <li>&lt;B&gt; - denotes a field which is retrieved as a number and returned
	 * as a boolean
	 * <li>&lt;BD2&gt; - a field returned as a BigDecimal with two decimal places
	 * <li>&lt;U&gt; - a special field which is set to zero
	 * </ul>
	 * 
	 * @param rs
	 * @param strCols
	 * @param et
	 * @param strHeadings
	 * @return the constructed table model
	 */
	public static DCSTableModel buildTM2(ResultSet rs, String[] strCols, EntityTable et, String[] strHeadings) {
		// The limit is read and reset before anything else runs, so a row limit set for this call
		// never carries over to the next one.
		int local_max = max_table_rows;
		max_table_rows = -1;
		int ctype;

		DCSTableModel obj_Model = null;

		// A model for the Shadow Columns

		Class[] classCols = new Class[strCols.length];
		Class[] classShadows = new Class[1];

		ResultSetMetaData md = null;
		try {
			md = rs.getMetaData();
			for (int i = 0; i < strCols.length; i++) {
				if (strCols[i].startsWith("<B>")) {
					classCols[i] = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean"))
							: booleanClass;
				} else if (strCols[i].startsWith("<BD2>")) {
					classCols[i] = bigDecimalClass == null 
							? (bigDecimalClass = loadClass("java.math.BigDecimal"))
							: bigDecimalClass;
				} else if (strCols[i].equals("<U>")) {
					classCols[i] = bigDecimalClass == null 
							? (bigDecimalClass = loadClass("java.math.BigDecimal"))
									: bigDecimalClass;
				} else {
					try {
						int cpos = rs.findColumn(strCols[i]);
						ctype = md.getColumnType(cpos);
						classCols[i] = convertSql2JavaType(ctype);
					} catch (Exception e) {
						throw new JDataRuntimeException("Error processing column [" + strCols[i] + "]", e);
					}
				}
			}

			// The single shadow column, named "object", holds the business object built by the
			// EntityTable and is typed with its class.
			classShadows[0] = et.getBOClass();

			obj_Model = new DCSTableModel(strHeadings, classCols, new String[] { "object" }, classShadows);
		} catch (SQLException e) {
			throw new RuntimeException("SQLException processing Metadata", e);
		}

		int count = 0;
		try {
			while (rs.next()) {
				count++;
				if ((local_max > 0) && (count > local_max)) {
					break;
				}
				Object[] lobj_Visible = new Object[strCols.length];
				Object[] lobj_Shadow = new Object[1];

				for (int i = 0; i < strCols.length; i++) {
					// "<B>c" reads column c with getInt, so NULL and any value other than 1 give
					// false.
					if (strCols[i].startsWith("<B>")) {
						lobj_Visible[i] = Boolean.valueOf(getNumericToBooleanValue(rs.getInt(strCols[i].substring(3))));
					} else if (strCols[i].equals("<U>")) {
						lobj_Visible[i] = BigDecimal.valueOf(0L);
					} else if (strCols[i].startsWith("<BD2>")) {
						lobj_Visible[i] = cast2BigDecimal(rs.getObject(strCols[i].substring(5)), 2);
					} else {
						lobj_Visible[i] = rs.getObject(strCols[i]);
						if ((lobj_Visible[i] != null) && (lobj_Visible[i] instanceof String)) {
							lobj_Visible[i] = ((String) lobj_Visible[i]).trim();
						}
					}
				}

				// The business object is built from the same row after the visible columns are
				// read, before rs.next() moves on.
				lobj_Shadow[0] = et.generateBOfromRS(rs);
				obj_Model.addDataRow(lobj_Visible, lobj_Shadow);

				
			}

		} catch (SQLException e) {
			throw new JDataRuntimeException("SQLError:", e);
		}

		if (obj_Model == null) {
			classCols = new Class[strHeadings.length];
			for (int i = 0; i < strHeadings.length; i++) {
				classCols[i] = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
			}
			obj_Model = new DCSTableModel(strHeadings, classCols);
		}

		return obj_Model;
	}

	/**
	 * Add a shadow object to a DCSTableModel. This method fails If no refresh cols
	 * are set in the table.
	 * <p>
	 * The shadow object is added to the displayable table using the column
	 * structure defined by the DCSTableModel (a refresh).
	 * </p>
	 *
	 * @param model
	 * @param B
	 */
	public static final void addShadowObject2TM(DCSTableModel model, BusinessObject B) {
		Object[] visible = buildVisibleFromObject(B, model.getColGens());
		Object[] shadow = new Object[] { B };
		model.addDataRow(visible, shadow);
	}

	/**
	 * Refresh a returned row in a DCSTableModel. The model must have had
	 * setColGens() called prior to using this. An exception is thrown if the row
	 * has no shadow object
	 * 
	 *
	 * @param model
	 * @param row
	 */
	public static final void refreshDCSTableModelRow(DCSTableModel model, int row) {
		// Only models whose column codes were stored, as buildTM(Collection) does, can be
		// refreshed.
		if (model.getColGens() == null)
			throw new JDataRuntimeException(
					"DCSTableModel does not contain " + "and Refresh/Regen Information");

		BusinessObject shadow = (BusinessObject) model.getShadowValueAt(row, 0);
		if (shadow == null)
			throw new JDataRuntimeException("DCSTableModel has a null shadow at row " + row);

		Object[] visible = buildVisibleFromObject(shadow, model.getColGens());
		for (int i = 0; i < visible.length; i++) {
			model.setValueAt(visible[i], row, i);
		}
	}

	/**
	 * The Shadow object is refreshed in a DCSTableModel. If the table does not
	 * contain the Object it is added to the table.
	 *
	 * @param model
	 * @param object
	 */
	public static final void refreshDCSTableModel(DCSTableModel model, BusinessObject object) {
		// Rows are matched by identity, not equals(). An equal but separate object is therefore
		// appended as a new row.
		for (int row = 0; row < model.getRowCount(); row++) {
			BusinessObject c = (BusinessObject) model.getShadowValueAt(row, 0);
			if (object == c) {
				refreshDCSTableModelRow(model, row);
				return;
			}
		}
		addShadowObject2TM(model, object);
	}

	/**
	 * Builds one visible row from a business object using the same codes as buildTM(Collection):
	 * "<B>c" gives a boolean from the row, "<M>m" calls method m, "<L>c" gives the lookup value of
	 * c, and any other code gives the trimmed column value.
	 */
	private static Object[] buildVisibleFromObject(BusinessObject B, String[] strCols) {
		Object[] lobj_Visible = new Object[strCols.length];
		JDataRow JDR = B.getRow();
		Class C = B.getClass();

		for (int i = 0; i < strCols.length; i++) {
			String col = strCols[i];
			if (col.startsWith("<B>")) {
				lobj_Visible[i] = new Boolean(JDR.getBoolean(strCols[i].substring(3)));
			} else if (col.startsWith("<M>")) {
				Method m;
				try {
					// getDeclaredMethod looks only at the object's own runtime class. A method
					// inherited from a superclass is not found, so "<M>" fails for subclasses that
					// do not redeclare it.
					m = C.getDeclaredMethod(col.substring(3), null);
				} catch (NoSuchMethodException e) {
					throw new JDataRuntimeException("Bad Method :" + col.substring(3) + "()", e);
				}
				try {
					lobj_Visible[i] = m.invoke(B, null);
				} catch (IllegalAccessException e) {
					throw new JDataRuntimeException("Bad Method Execution:" + strCols[i].substring(3), e);
				} catch (InvocationTargetException e) {
					throw new JDataRuntimeException("Bad Method Execution:" + strCols[i].substring(3) + " on class :"
							+ C.toString(), e);
				}

			} else if (col.startsWith("<L>")) {
				String lookupcol = col.substring(3);
				lobj_Visible[i] = JDR.getLookupCol(lookupcol);
			} else {

				lobj_Visible[i] = JDR.getColumnValue(col);
				if ((lobj_Visible[i] != null) && (lobj_Visible[i] instanceof String)) {
					lobj_Visible[i] = ((String) lobj_Visible[i]).trim();
				}
			}// if
		} // for
		return lobj_Visible;
	}

	/**
	 * This build TableModel will attmept to extract data from a Collection of
	 * BusinessObjects using ONLY a selection of some its columns.
	 * 
	 * <p>
	 * The following (pseudo) commands may be used in strCols:
	 * <ul>
	 * <li>"c" - a viewable column name
	 * <li>"&lt;M&gt;mmm" - mmm is a method in the business object class which is
	 * invoked with no parameters
	 * <li>"&lt;B&gt;c" - interpret the value in c as a boolean
	 * <li>"&lt;L&gt;c" - This places the LOOKUP column value
	 * </ul>
	 * The business object itself is held in the shadow column
	 * </p>
	 * 
	 * @param list
	 * @param strCols:
	 *            String array of viewable columns.
	 * @return the constructed table model
	 */
	public static DCSTableModel buildTM(Collection list, String[] strCols, String[] strHeadings, EntityTable et) {
		DCSTableModel obj_Model = null;

		// A model for the Shadow Columns
		Class[] classCols = null;
		Class[] classShadows = null;
		String[] strShadows = new String[] { "object" };

		Class cls = et.getBOClass();

		// Build the table definition and shadow table
		classCols = new Class[strCols.length];
		classShadows = new Class[1];
		classShadows[0] = cls;

		for (int i = 0; i < strCols.length; i++) {
			String col = strCols[i];
			if (col.startsWith("<B>")) {
				classCols[i] = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass;

			} else if (col.startsWith("<M>")) {
				Method m;
				try {
					// getDeclaredMethod looks only at the EntityTable's business object class. The
					// method must be declared there with no parameters, and its return type
					// becomes the column class.
					m = cls.getDeclaredMethod(col.substring(3), null);
				} catch (NoSuchMethodException e) {
					throw new JDataRuntimeException("Bad Method :" + strCols[i].substring(3), e);
				}
				classCols[i] = m.getReturnType();
			} else if (col.startsWith("<L>")) {
				classCols[i] = objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass;
			} else {
				classCols[i] = et.getColInfo(col).getJavaType();
			}
		}
		obj_Model = new DCSTableModel(strHeadings, classCols, strShadows, classShadows);
		// The column codes are stored in the model so that refreshDCSTableModelRow and
		// addShadowObject2TM can later rebuild rows the same way.
		obj_Model.setColGens(strCols);

		Iterator it = list.iterator();

		while (it.hasNext()) {
			BusinessObject B = (BusinessObject) it.next();
			JDataRow JDR = B.getRow();
			cls = B.getClass();
			et = B.getRow().getEntityTable();

			Object[] lobj_Visible = buildVisibleFromObject(B, strCols);
			Object[] lobj_Shadow = new Object[strShadows.length];

			lobj_Shadow[0] = B;

			obj_Model.addDataRow(lobj_Visible, lobj_Shadow);
		}

		if (obj_Model == null) {
			classCols = new Class[strHeadings.length];
			for (int i = 0; i < strHeadings.length; i++) {
				classCols[i] = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
			}
			obj_Model = new DCSTableModel(strHeadings, classCols, strShadows,
					new Class[] { businessObjectClass == null ? (businessObjectClass = loadClass("ie.galrirel.JData.BusinessObject")) : businessObjectClass });
			obj_Model.setColGens(strCols);
		}

		return obj_Model;
	}

	/**
	 * To store a true boolean as a number in a table
	 * 
	 * @param b value
	 * @return numeric representation (1=true 0=false)
	 */
	public static int getBooleanToNumericValue(boolean b) {
		return (b) ? 1 : 0;
	}

	/**
	 * Will interpret a number into a boolean value.
	 * 
	 * @param i numeric value (For any boolean eq 1 returns true)
	 * @return booleanr value of number
	 */
	public static boolean getNumericToBooleanValue(int i) {
		// Only exactly 1 is true. Values such as 2 or -1 give false.
		return (i == 1) ? true : false;
	}

	/**
	 * To build a comma separated field.
	 * <p>
	 * Example:
	 * </p>
	 * 
	 * <pre>
	 * 
	 * public String getCol() {
	 * 	StringBuffer B = new StringBuffer();
	 * 	commaAppend(B, &quot;col1&quot;);
	 * 	commaAppend(B, &quot;col2&quot;);
	 * 	return B.toString();
	 * }
	 * </pre>
	 * 
	 * @param b
	 * @param add a String to append
	 */
	public static void commaAppend(StringBuffer b, String add) {
		// The separator goes in only when the buffer already has content, so a buffer that starts
		// non-empty gets a comma before the first added item.
		if (b.length() > 0) {
			b.append(',');
		}
		b.append(add);
	}

	/**
	 * Same as comma append but with an extra parameter for the separating thing
	 * which may in fact be any change. Useful to build where clause, etc
	 * 
	 * @param b
	 * @param sep String describing the separator of any consecutive object beyond
	 *            the first
	 * @param add new object
	 */
	public static void sepAppend(StringBuffer b, String sep, String add) {
		if (b.length() > 0) {
			b.append(sep);
		}
		b.append(add);
	}

	/**
	 * converts a sql data type to a corresponding java data type
	 * 
	 * @param sqltype
	 * @return JAVA type which corresp to sql ype specified
	 */
	public static Class convertSql2JavaType(int sqltype) {
		Class theClass;
		switch (sqltype) {
		// BIGINT shares the Integer class with INTEGER. Any type not listed, such as Types.REAL or
		// Types.FLOAT, throws, so such columns must be read through a surrogate such as "<BD2>".
		case Types.BIGINT:
		case Types.INTEGER: {
			theClass = integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass;
			break;
		}
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.OTHER: {
			theClass = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
			break;
		}
		case Types.NUMERIC:
		case Types.DECIMAL: {
			theClass = bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal"))
					: bigDecimalClass;
			break;
		}
		case Types.SMALLINT: {
			theClass = shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass;
			break;
		}
		case Types.DOUBLE: {
			theClass = doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass;
			break;
		}
		case Types.BOOLEAN: {
			theClass = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass;
			break;
		}
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP: {
			// DATE, TIME and TIMESTAMP all map to java.util.Date, which fixTable sizes to 90
			// pixels.
			theClass = dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass;
			break;
		}
		default: {
			throw new JDataRuntimeException("Don't know a type for " + sqltype);
		}
		}
		return theClass;
	}

	/**
	 * Return the int containd in the supplied javax.swing.SpinnerNumberModel
	 * 
	 * @param spin
	 * @return value contained in a spinner
	 */
	public static int getSpinValue(JSpinner spin) {
		// The spinner must use a SpinnerNumberModel, or the cast throws ClassCastException. The
		// value is cut to an int.
		SpinnerNumberModel N = (SpinnerNumberModel) spin.getModel();
		return N.getNumber().intValue();
	}

	/**
	 * For JData masters only
	 * 
	 * @param parent
	 * @return master if any
	 */
	private static Component master(Component parent) {
		// With a master frame set, dialogs always use it and the given parent is ignored. Without
		// one, the parent is used and a warning is logged.
		if (master == null) {
			warning("SystemInfo.master has not been set");
		} else {
			parent = master;
		}
		return parent;
	}

	/**
	 * 
	 * @return master frame for this application
	 */
	public static JFrame getMasterFrame() {
		return master;
	}

	/**
	 * To display an information message box
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 */
	public static void msgBoxI(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(master(parent), message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * To display an error message box
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 */
	public static void msgBoxE(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(master(parent), message, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * To display a warning message box
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 */
	public static void msgBoxW(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(master(parent), message, title, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * To display a specific message box
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 * @param messageType must be one of JOptionPane.ERROR_MESSAGE,
	 *                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE,
	 *                    JOptionPane.QUESTION_MESSAGE or JOptionPane.PLAIN_MESSAGE
	 */
	public static void msgBox(Component parent, String message, String title, int messageType) {
		// Any other message type is rejected with an exception before a dialog appears.
		if (messageType != JOptionPane.ERROR_MESSAGE && messageType != JOptionPane.INFORMATION_MESSAGE
				&& messageType != JOptionPane.WARNING_MESSAGE && messageType != JOptionPane.QUESTION_MESSAGE
				&& messageType != JOptionPane.PLAIN_MESSAGE) {
			throw new JDataRuntimeException(
					"messageType must be one of JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE or JOptionPane.PLAIN_MESSAGE");
		}

		JOptionPane.showMessageDialog(master(parent), message, title, messageType);
	}

	/**
	 * To display a Question Message Box, will return true if the user selects OK,
	 * false if they cancel. Useful for 'Should I Continue Messages'
	 */
	public static boolean msgBoxOKCancel(Component parent, String message, String title) {
		// Cancel or closing the dialog gives false.
		if (JOptionPane.showConfirmDialog(master(parent), message, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			return true;
		}

		return false;
	}

	/**
	 * @param parent
	 * @param message
	 * @param title
	 * @return int :- final option chosen
	 */
	public static int msgBoxYesNoCancel(Component parent, String message, String title) {
		return JOptionPane.showConfirmDialog(master(parent), message, title, JOptionPane.YES_NO_CANCEL_OPTION);
	}

	/**
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 * @return int with the user choice
	 */
	public static int msgBoxYesNo(Component parent, String message, String title) {
		return JOptionPane.showConfirmDialog(master(parent), message, title, JOptionPane.YES_NO_OPTION);
	}

	/**
	 * User input dialog for a single String (trimmed on return)
	 * 
	 * @param parent
	 * @param message prompt
	 * @param initial
	 * @return Entered String (if any) or null
	 */
	public static String msgBoxInput(Component parent, String message, String initial) {
		// Cancel returns null, which is passed back untouched.
		String retval = JOptionPane.showInputDialog(master(parent), message, initial);
		if (retval != null) {
			retval = retval.trim();
		}
		return retval;
	}

	/**
	 * General purpose error handling. This allows a modal error display without
	 * addressing the message directly
	 * 
	 * <p>
	 * Example:
	 * </p>
	 * 
	 * <PRE>
	 * 
	 * try { code...........; } catch (Exception e) { Helper.errorMessage(this,e,&quot;Error
	 * whilst attempting to.......&quot;); }
	 * 
	 * </PRE>
	 * 
	 * @param parent
	 * @param e
	 * @param title
	 */
	public static void errorMessage(Component parent, Throwable e, String title) {
		JOptionPane.showMessageDialog(master(parent), e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}

	public static boolean isCausedByDuplicate(final Throwable throwable) {
		final Throwable root = getRootCause(throwable);
		// Only the innermost cause is checked, for this exact driver message text. A wrapper
		// carrying the same text is not recognised.
		if (root instanceof SQLException && root.getLocalizedMessage().indexOf(
				"Could not insert new row - duplicate value in a UNIQUE INDEX column.") > -1) {
			return true;
		}
		return false;
	}
	/**
	 * Similar to {@link #isCausedByDuplicate(Throwable)}.
	 * @param throwable
	 * @return true if the root cause is an SQLException for a failed row update
	 */
	public static boolean cannotUpdateRow(final Throwable throwable) {
		final Throwable root = getRootCause(throwable);
		// As with isCausedByDuplicate, only the root cause's message text is matched.
		if (root instanceof SQLException && root.getLocalizedMessage().indexOf(
				"Could not update a row in the table.") > -1) {
			return true;
		}
		return false;
	}

	public static void errorMessageLogged(Component parent, Throwable e, String title) {
		//If emailing errors is a configured option
		String emailErrors = Configuration.get("EmailErrors");
		
		// Order matters here. The wrapper is unwrapped first so that an ApplicationException
		// inside it is shown as a plain message, and such errors return before anything is logged.
		if (e instanceof WrappedException) {
			e = ((WrappedException) e).getBase();
		}
		if (e instanceof ApplicationException) {
			JOptionPane.showMessageDialog(master(parent), e.getLocalizedMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Every other error is logged, including those that get a friendly message below.
		log(Level.SEVERE, "+" + title, e);
		
		// The detailed text comes from the unwrapped exception, while the checks below look at its
		// root cause.
		String message = e.getClass().toString() + "\n" + e.getMessage();
		Throwable throwable = getRootCause(e);
		
		// The checks run in this order. The first match shows its own message and returns,
		// skipping the later checks and the error report.
		if (throwable.getLocalizedMessage() != null) {
			if (throwable.getLocalizedMessage().indexOf("com.informix.asf.IfxASFException") >= 0) {
				JOptionPane.showMessageDialog(master(parent), "Error attempting to communicate with the database!\n"
						+ "Please ensure all network connections are in place and try again.", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if ((throwable instanceof SQLException) && (throwable.getLocalizedMessage().indexOf("System or internal error") >= 0)) {
				JOptionPane.showMessageDialog(getMasterFrame(), "Error attempting to communicate with the database!\n"
						+ "Please restart the application and try again.", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (throwable.getLocalizedMessage().indexOf("Object is now INVALID") >= 0) {
				JOptionPane.showMessageDialog(master(parent), throwable.getLocalizedMessage()
						+ "\n" + "That data has been deleted by another user!", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (throwable.getLocalizedMessage().indexOf("Update Failed") >= 0) {
				JOptionPane.showMessageDialog(master(parent), "Update failed!\n"
						+ "That data may have been changed or deleted by another user.", "Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		
		if (throwable instanceof JDataNotFoundException) {
			msgBoxE(getMasterFrame(), "That data cannot be found!\n"
					+ "It may have been deleted by another user.\n" + throwable.getMessage(),
					"Error!");
			return;
		}
		if (throwable instanceof AddressException) {
			msgBoxE(getMasterFrame(), "This is an internal report and cannot be sent to external recipients!",
					"Error!");
			return;
		}
		
		// Only the exact value "YES" turns on the error report dialog. Any other value, or no
		// setting, shows the plain message.
		if ("YES".equals(emailErrors)) {
			new DlgErrorReported(title, e.getMessage(), e).showMe();
		}
		else {
			JOptionPane.showMessageDialog(master(parent), message, title, JOptionPane.ERROR_MESSAGE);
		}
		
	}

	/**
	 * Will return the bottom-most exception from a stack of wrapping exceptions
	 * 
	 * @param throwable
	 * @return the ancestor behind the wrapping
	 */
	public static Throwable getRootCause(Throwable throwable) {
		if (throwable == null) {
			return null;
		}
		// Follows getCause() down to the first throwable with no cause. A null argument gives
		// null.
		if (throwable.getCause() != null) {
			return getRootCause(throwable.getCause());
		} else {
			return throwable;
		}
	}

	/**
	 * pad a string on right with blanks
	 * 
	 * @param string
	 * @param len
	 * @return string padded 'string' to 'len'
	 */
	public static String pad(String string, int len) {
		String result = null;

		// null pads as an empty string. Longer strings are cut: pad("abcdef", 3) gives "abc", and
		// pad("ab", 4) gives "ab" followed by two spaces.
		if (string == null) {
			string = "";
		}

		if (string.length() >= len) {
			result = string.substring(0, len);
		} else {
			int iLen = string.length();
			result = string + BLANK.substring(0, len - iLen);
		}
		return result;
	}

	/**
	 * pad a a string on the left with zeros to total length of 'len'
	 * 
	 * @param len
	 * @param string
	 * @return string padded 'string' to 'len'
	 */
	public static String pad0(String string, int len) {

		// Unlike pad, a longer string comes back whole, not cut. pad0("42", 5) gives "00042". A
		// null string throws NullPointerException, and a gap longer than ZEROS throws
		// StringIndexOutOfBoundsException.
		if (string.length() >= len) {
			return string;
		}

		final String ZEROS = "0000000000000000000000000000";
		int iLen = string.length();
		return ZEROS.substring(0, len - iLen) + string;

	}

	/**
	 * Will return true if and only if the List[items] contains Object[obj] not
	 * using an .equals() comparison but instead using an '==' comparison
	 * 
	 * @param items
	 * @param obj
	 * @return true if and only if the List[items] contains Object[obj] not using an
	 *         .equals() comparison
	 */
	public static boolean listContainsObject(List items, Object obj) {
		// A null list is logged and treated as not containing obj.
		if (items == null) {
			warning("Null List passed to Helper.listContainsObject()");
			return false;
		}
		for (Iterator i = items.iterator(); i.hasNext();) {
			if (i.next() == obj) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Will return the position of Object[obj] in the List[items], not using an
	 * .equals() comparison but instead using an '==' comparison
	 * 
	 * @param items
	 * @param obj
	 * @return the position of obj in the list, or -1 if it is not there
	 */
	public static int listPositionObject(List items, Object obj) {
		// A null list is logged and reported as position -1, the same as a missing object.
		if (items == null) {
			warning("Null List passed to Helper.listContainsObject()");
			return -1;
		}
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == obj) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Days between two dates, calculated by DateDiff
	 *
	 * @param from
	 * @param to
	 * @return int days
	 */
	public static int dateDiffDays(Date from, Date to) {
		GregorianCalendar gcFrom = new GregorianCalendar();
		gcFrom.setTime(from);
		GregorianCalendar gcTo = new GregorianCalendar();
		gcTo.setTime(to);
		return DateDiff.daysUntil(gcFrom, gcTo);
	}

	/**
	 * Absolute number of days between two dates, found by dividing the
	 * millisecond values by 24*60*60*1000
	 * 
	 * @param to
	 * @param from
	 * @return days between from and to specified, 0 if either is null
	 */
	public static int dateDiffDaysOLD(Date from, Date to) {
		if (from == null || to == null) {
			return 0;
		} else {
			// long is too big for an int so do some modulo dancing
			long lfrom = from.getTime() / (24 * 60 * 60 * 1000);
			long lto = to.getTime() / (24 * 60 * 60 * 1000);
			long ans;
			int days;
			// The larger day count is always the one subtracted from, so the result is never
			// negative.
			if (lto > lfrom) {
				ans = lto - lfrom;
				days = (int) ans;
			} else {
				ans = lfrom - lto;
				days = (int) ans;
			}

			return days;
		}
	}

	// Signed number of days from 'from' to 'to', only converting the
	// milliseconds into days
	public static int dateDiffDays2(Date from, Date to) {
		if (from == null || to == null) {
			return 0;
		} else {
			// This uses the same UTC day truncation as dateDiffDaysOLD but keeps the sign, so a
			// 'to' before 'from' gives a negative count.
			long lfrom = from.getTime() / (24 * 60 * 60 * 1000);
			long lto = to.getTime() / (24 * 60 * 60 * 1000);
			return (int) (lto - lfrom);
		}
	}

	/**
	 * 
	 * @param list    Collection
	 * @param desccol String
	 * @return DCSComboBoxModel with columns specified
	 */
	public static DCSComboBoxModel buildCBM(Collection list, String desccol) {
		HashMap shadow = new HashMap();
		Vector data = new Vector();
		int index = 0;

		Iterator it = list.iterator();
		while (it.hasNext()) {
			BusinessObject B = (BusinessObject) it.next();
			// The combo position is the shadow key, so entry n of data pairs with the business
			// object stored under Integer n.
			data.add(index, B.getRow().getString(desccol).trim());
			shadow.put(new Integer(index), B);
			index++;
		}
		return new DCSComboBoxModel(data, shadow);
	}

	/**
	 * 
	 * @param sql       String
	 * @param desccol   String
	 * @param shadowcol String
	 * @return DCSComboBoxModel with description and shadow column
	 */
	final public static DCSComboBoxModel buildDCSComboFromSQL(String sql, String desccol, String shadowcol) {
		HashMap shadow = new HashMap();
		Vector data = new Vector();
		int index = 0;

		ResultSet rs = null;
		try {
			rs = executeQuery(sql);
			while (rs.next()) {
				String d = rs.getString(desccol);
				// A NULL description shows as an empty entry but keeps its shadow value, so
				// positions stay aligned.
				if (d == null) {
					d = "";
				}
				data.add(index, d.trim());
				shadow.put(new Integer(index), rs.getObject(shadowcol));
				index++;
			}
		} catch (SQLException e) {
			throw new JDataRuntimeException("SQL Exception", e);
		} finally {
			// executeQuery(String) left the statement open, so it is closed here together with the
			// result set.
			killResultSetandStatement(rs);
		}

		return new DCSComboBoxModel(data, shadow);
	}

	/**
	 * Stops any cell editing in progress in the table
	 */
	public void endEditing(JTable table) {
		// If the editor refuses to stop, editing stays active and nothing is reported.
		try {
			table.editCellAt(-1, -1); // ends any current editing.
		} catch (Exception ex) {
		}
	}

	/**
	 * 
	 * @param tm  TableModel
	 * @param col int
	 * @return BigDecimal containing sum of specified column
	 */
	final public static BigDecimal sumBigDecimalColumn(TableModel tm, int col) {
		// Starting from 0.00 keeps the result at scale 2 or more, even when no row holds a
		// BigDecimal. Cells that are not BigDecimal, null included, are skipped.
		BigDecimal total = new BigDecimal("0.00");
		int rows = tm.getRowCount();
		for (int crow = 0; crow < rows; crow++) {
			Object val = tm.getValueAt(crow, col);
			if (val instanceof BigDecimal) {
				BigDecimal value = (BigDecimal) val;
				total = total.add(value);
			}
		}
		return total;
	}

	/**
	 * Creates summed up totals of the numeric columns, grouped by the values in
	 * the groupby column, and appends a total row for each group to the model.
	 * 
	 * <li>The total rows are sorted by the groupby value
	 * <li>The text 'totaltext' is placed into the column 'totalcol' of each total
	 * row
	 * 
	 * @param columns_for_nulls_on_total int[] of fields to null before adding total
	 *                                   row. May be null
	 */
	final public static void sumTableModel(DefaultTableModel tm, int groupby, int totalcol, String totaltext,
			int columns_for_nulls_on_total[]) {
		final int cols = tm.getColumnCount();
		final int rows = tm.getRowCount();
		HashMap totals = new HashMap();

		// Scan through the rows summing up the amounts and putting them into the
		// hash map
		for (int crow = 0; crow < rows; crow++) {
			final Object groupval = tm.getValueAt(crow, groupby);
			// Rows are grouped by equals() on the groupby cell. A null cell there throws.
			if (groupval == null) {
				throw new JDataRuntimeException("null value for groupby found on row " + crow);
			}
			HashMap rowtotals = (HashMap) totals.get(groupval);
			if (rowtotals == null) {
				rowtotals = new HashMap();
				totals.put(groupval, rowtotals);
			}
			/**
			 * Put all the values for the columnsset into the Total Collection
			 */
			for (int ccol = 0; ccol < cols; ccol++) {
				Object cellvalue = tm.getValueAt(crow, ccol);
				if (cellvalue != null && // Null cell
						((cellvalue instanceof BigDecimal) || // java.math.BigDecimal
								(numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass)
										.isAssignableFrom(cellvalue.getClass()))) // java.lang.Number
				{
					Integer Iccol = new Integer(ccol);
					BigDecimal ctot = (BigDecimal) rowtotals.get(Iccol);
					if (ctot == null) {
						ctot = BigDecimal.valueOf(0, 2);
						rowtotals.put(Iccol, ctot);
					}
					/**
					 * Add the current value into our sum
					 */
					if (cellvalue instanceof BigDecimal) {
						ctot = ctot.add((BigDecimal) cellvalue);
					} else {
						// Numbers other than BigDecimal are cut to int first. A Double 2.7 adds 2,
						// and a Long outside the int range wraps.
						int ivalue = ((Number) cellvalue).intValue();
						BigDecimal bdvalue = new BigDecimal(ivalue);
						ctot = ctot.add(bdvalue);
					}
					rowtotals.put(Iccol, ctot);
				}
			}
		}
		// Sort the group values so the total rows come out in order

		Vector v = new Vector(totals.keySet());
		// Sorting requires the group values to be mutually Comparable, or it throws
		// ClassCastException.
		Collections.sort(v);
		Iterator it = v.iterator();
		while (it.hasNext()) {
			// One total row per group is appended after the existing rows, which stay in place.
			// Calling this again therefore sums the earlier total rows as well.
			Object[] newrow = new Object[cols];
			Object groupval = it.next();
			HashMap rowtots = (HashMap) totals.get(groupval);

			if (rowtots == null) {
				throw new JDataRuntimeException("Internal Error: null rowtotal found");
			}
			Iterator tots = rowtots.entrySet().iterator();
			while (tots.hasNext()) {
				Map.Entry entry = (Map.Entry) tots.next();
				int col = ((Number) entry.getKey()).intValue();
				Object cellval = entry.getValue();
				newrow[col] = cellval;
			}

			/**
			 * Null out any columns that should be
			 */
			if (columns_for_nulls_on_total != null) {
				// Nulls go in before the total text and group value, so totalcol and groupby are
				// still filled even when listed here.
				for (int i = 0; i < columns_for_nulls_on_total.length; i++) {
					newrow[columns_for_nulls_on_total[i]] = null;
				}
			}

			/**
			 * Put the column info for totals into the 'totalcol'
			 */
			newrow[totalcol] = totaltext;
			// The groupby column always ends up holding the group value. This overrides any sum of
			// that column and, when totalcol is the same column, the total text.
			newrow[groupby] = groupval;
			tm.addRow(newrow);
		}

	}

	/**
	 * Another TableSum which groups by a series of columns
	 */
	final public static void sumTableModel2(DefaultTableModel tm, int[] groupby) {
		final int cols = tm.getColumnCount();
		final int rows = tm.getRowCount();
		final int nogroupcols = groupby.length;
		HashMap totals = new HashMap();

		// Scan through the rows summing up the amounts and putting them into the
		// hash map
		for (int crow = 0; crow < rows; crow++) {

			// build a key fragment for the row

			StringBuffer SB = new StringBuffer();
			// The group key joins the trimmed cell texts with "+", using "<NULL>" for null: cells
			// "A ", null and 7 give "A+<NULL>+7".
			for (int i = 0; i < nogroupcols; i++) {
				Object O = tm.getValueAt(crow, groupby[i]);
				if (O == null) {
					O = new String("<NULL>");
				}
				Helper.sepAppend(SB, "+", O.toString().trim());
			}
			String groupval = SB.toString();

			HashMap rowtotals = (HashMap) totals.get(groupval);
			if (rowtotals == null) {
				rowtotals = new HashMap();
				totals.put(groupval, rowtotals);
			}
			/**
			 * Put all the values for the columnsset into the Total Collection
			 */
			for (int ccol = 0; ccol < cols; ccol++) {
				Integer Iccol = new Integer(ccol);
				Object cellvalue = tm.getValueAt(crow, ccol);

				boolean key = false;
				for (int x = 0; x < groupby.length; x++) {
					if (groupby[x] == ccol) {
						key = true;
						break;
					}
				}

				// Key columns keep the value from the last row of their group. Non-numeric,
				// non-key columns are left null in the grouped row.
				if (key) {
					// add key column once for each row
					rowtotals.put(Iccol, cellvalue);
				} else if (cellvalue != null && // Null cell
						((cellvalue instanceof BigDecimal) || // java.math.BigDecimal
								(numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass)
										.isAssignableFrom(cellvalue.getClass()))) // java.lang.Number
				{
					BigDecimal ctot = (BigDecimal) rowtotals.get(Iccol);
					if (ctot == null) {
						ctot = BigDecimal.valueOf(0, 2);
						rowtotals.put(Iccol, ctot);
					}
					/**
					 * Add the current value into our sum
					 */
					if (cellvalue instanceof BigDecimal) {
						ctot = ctot.add((BigDecimal) cellvalue);
					} else {
						int ivalue = ((Number) cellvalue).intValue();
						BigDecimal bdvalue = new BigDecimal(ivalue);
						ctot = ctot.add(bdvalue);
					}
					rowtotals.put(Iccol, ctot);
				}
			}
		}

		// Replace the model contents with one row per group
		Vector v = new Vector(totals.keySet());
		// The model is emptied and refilled with one row per group, in HashMap order rather than
		// sorted.
		tm.setRowCount(0);
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object[] newrow = new Object[cols];
			Object groupval = it.next();
			HashMap rowtots = (HashMap) totals.get(groupval);
			if (rowtots == null) {
				throw new JDataRuntimeException("Internal Error: null rowtotal found");
			}

			Iterator tots = rowtots.entrySet().iterator();
			while (tots.hasNext()) {
				Map.Entry entry = (Map.Entry) tots.next();
				int col = ((Number) entry.getKey()).intValue();
				Object cellval = entry.getValue();
				newrow[col] = cellval;
			}
			tm.addRow(newrow);
		}

	}

	/**
	 * To generate a BigDecimal of the given scale from a numeric value
	 * 
	 * @param o
	 * @param scale
	 * @return BigDecimal equivalent of 'o', null if 'o' is null, or ZERO if 'o' is
	 *         not numeric
	 */
	public static final BigDecimal cast2BigDecimal(Object o, int scale) {
		if (o == null) {
			return null;
		}
		// The multiplier is 10 to the power of the scale, e.g. 100 for scale 2.
		int multiplier = 1;
		switch (scale) {
		case 0:
			multiplier = 1;
			break;
		case 1:
			multiplier = 10;
			break;
		case 2:
			multiplier = 100;
			break;
		case 3:
			multiplier = 1000;
			break;
		case 4:
			multiplier = 10000;
		default:
			multiplier = (int) Math.pow(10, scale);
		}

		// BigDecimal input is rounded half up: 2.345 at scale 2 gives 2.35.
		if (o instanceof BigDecimal) {
			return ((BigDecimal) o).setScale(scale, BigDecimal.ROUND_HALF_UP);
		}

		if (o instanceof Double) {
			Double D = (Double) o;
			// Doubles are scaled and then truncated by longValue, not rounded: 2.678 at scale 2
			// becomes 267.8, then 267, giving 2.67. Likewise -2.678 gives -2.67.
			D = new Double(D.doubleValue() * multiplier);
			long val = D.longValue();
			return BigDecimal.valueOf(val, scale);
		} else {
			if (((numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass)
					.isAssignableFrom(o.getClass())))// java.lang.Number
			{
				Number N = (Number) o;
				// Other Numbers are cut to a whole long first, then scaled: Integer 5 at scale 2
				// becomes 500 unscaled, i.e. 5.00.
				long val = N.longValue() * multiplier;
				return BigDecimal.valueOf(val, scale);
			}
		}
		// A non-numeric object gives zero at scale 0, not at the scale asked for.
		return BigDecimal.valueOf(0);

	}

	/**
	 * Close and free a Result set
	 * 
	 * @param rs ResultSet
	 */
	public static void killResultSet(ResultSet rs) {
		try {
			if (rs != null) {
				// getMoreResults moves the statement past its current result, which under JDBC
				// closes this result set. The statement itself stays open.
				rs.getStatement().getMoreResults();
				rs.close();
			}
		} catch (SQLException E) {
			warning("Error Killing ResultSet [" + E.getMessage() + "]");
		}
	}

	/**
	 * Close and free an PreparedStatement
	 * 
	 * @param ps PreparedStatement
	 */
	public static void killPreparedStatement(PreparedStatement ps) {
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException e) {
			warning("Error Killing PreparedStatement [" + e.getMessage() + "]");
		}
	}

	/**
	 * Close and free an Statement
	 * 
	 * @param s Statement
	 */
	public static void killStatement(Statement s) {
		try {
			if (s != null) {
				s.close();
			}
		} catch (SQLException e) {
			warning("Error Killing Statement [" + e.getMessage() + "]");
		}
	}

	/**
	 * Close and free an result set, get rid of attached statement if any
	 * 
	 * @param rs
	 */
	public static void killResultSetandStatement(ResultSet rs) {
		if (rs == null) {
			return;
		}
		Statement stat = null;
		try {
			// The statement is fetched before the result set is closed and is closed in finally,
			// so it is released even when rs.close() fails. If getStatement() itself fails, stat
			// stays null and only the warning is logged.
			stat = rs.getStatement();
			rs.close();
		} catch (SQLException E) {
			warning("Error Killing ResultSet [" + E.getMessage() + "]");
		} finally {
			close(stat);
		}
	}

	/**
	 * For debugging to display the contents of a TableModel
	 */
	public static void displayTable(TableModel tm) {
		if (tm == null) {
			return;
		}
		final String nullStr = "<NULL>";
		// Row labels are as wide as the digits of the row count plus 2, so 150 rows give width 5.
		int rowNumberWidth = new String("" + tm.getRowCount()).length() + 2;

		// Find the maximum width for each column
		int widths[] = new int[tm.getColumnCount()];
		for (int col = 0; col < widths.length; col++) {
			// Each column is at least 2 wide, is widened to fit its header and longest cell text,
			// and then gets 2 more for spacing.
			widths[col] = 2;
		}
		// Add on the width for the column headers
		for (int col = 0; col < widths.length; col++) {
			widths[col] = Math.max(widths[col],
					tm.getColumnName(col) == null ? nullStr.length() : tm.getColumnName(col).length());
		}
		// Add on the maximum width for each column
		for (int col = 0; col < tm.getColumnCount(); col++) {
			for (int row = 0; row < tm.getRowCount(); row++) {
				Object O = tm.getValueAt(row, col);
				if (O == null) {
					widths[col] = Math.max(widths[col], nullStr.length());
				} else {
					widths[col] = Math.max(widths[col], O.toString().length());
				}
			}
			widths[col] += 2;
		}

		// Print header line
		StringBuffer headerLine = new StringBuffer();
		String rowHeaderSpacer = "";
		while (rowHeaderSpacer.length() < rowNumberWidth + 3) {
			rowHeaderSpacer += " ";
		}
		headerLine.append(rowHeaderSpacer);
		for (int col = 0; col < tm.getColumnCount(); col++) {
			Object O = tm.getColumnName(col);
			String objAsString = "";
			if (O == null) {
				objAsString = nullStr;
			} else {
				objAsString = O.toString();
			}
			headerLine.append(" ");
			headerLine.append(objAsString);
			int padding = widths[col] - objAsString.length();
			for (int i = 0; i < padding; i++) {
				headerLine.append(" ");
			}
			headerLine.append(",");
		}
		System.out.println(headerLine.toString());

		// Print data lines
		for (int row = 0; row < tm.getRowCount(); row++) {
			StringBuffer line = new StringBuffer();
			for (int col = 0; col < tm.getColumnCount(); col++) {
				Object O = tm.getValueAt(row, col);
				String objAsString = "";
				if (O == null) {
					objAsString = nullStr;
				} else {
					objAsString = O.toString();
				}
				if (O instanceof Number) {
					// Right justify numbers
					line.append(" ");
					int padding = widths[col] - objAsString.length();
					for (int i = 0; i < padding; i++) {
						line.append(" ");
					}
					line.append(objAsString);
					line.append(",");
				} else {
					// Left justify non-nummbers
					line.append(" ");
					line.append(objAsString);
					int padding = widths[col] - objAsString.length();
					for (int i = 0; i < padding; i++) {
						line.append(" ");
					}
					line.append(",");
				}
			}
			String rowStr = row + "";
			while (rowStr.length() < rowNumberWidth) {
				rowStr += " ";
			}
			System.out.println(rowStr + " : " + line.toString());
		}
	}

	/**
	 * Display a DCSTable with shadow info to the standard ouput
	 */
	public static void displayDCSTable(DCSTableModel tm) {
		if (tm == null) {
			System.out.println("TableModel is null");
			return;
		}

		for (int row = 0; row < tm.getRowCount(); row++) {
			StringBuffer line = new StringBuffer();
			for (int col = 0; col < tm.getColumnCount(); col++) {
				Object O = tm.getValueAt(row, col);
				String desc = "";
				if (O == null) {
					desc = "<NULL>";
				} else {
					desc = O.toString() + '(' + O.getClass().toString() + ')';
				}
				commaAppend(line, desc);
			}
			line.append(" :SHADOW: ");

			for (int col = 0; col < tm.getShadowColumnCount(); col++) {
				Object O = tm.getShadowValueAt(row, col);
				if (O == null) {
					O = new String("<NULL>");
				}
				commaAppend(line, O.toString());
			}

			System.out.println("." + row + " : " + line.toString());
		}
	}

	/**
	 * The log file set up by setupLogging
	 *
	 * @return log file name
	 */
	public static String getLogFileUsed() {
		return logFileUsed;
	}

	/**
	 * Set up logging of the "JData" logger to the file specified
	 * 
	 * @param file log file name
	 */
	public static void setupLogging(String file) {
		final String name = "JData";
		Logger logger = Logger.getLogger(name);
		Formatter f = new SimpleFormatter();
		Handler h1 = null;
		Handler h2 = null;
		try {
			// FileHandler opens the file at once. On IOException a dialog is shown and the file
			// name is still recorded, but no file handler is added.
			h1 = new FileHandler(file);
			h2 = new ConsoleHandler();
			h1.setFormatter(f);
			h2.setFormatter(f);
			h1.setLevel(Level.ALL);
			h2.setLevel(Level.ALL);
		} catch (IOException ioe) {
			errorMessage(null, ioe, "Error Starting Logging");
		}

		logFileUsed = file;
		if (h1 != null) {
			logger.addHandler(h1);
		}
		// The logger passes every level. What gets written depends on each handler's own level.
		logger.setLevel(Level.ALL);
	}

	/**
	 * Sum a column in the given TableModel
	 * 
	 * @param tm
	 * @param col
	 */
	public static BigDecimal sumTMColumn(TableModel tm, int col) {
		if (tm == null) {
			return ZERO;
		}

		// Only a column past the end is checked. A negative index goes straight to the model.
		if (col > tm.getColumnCount() - 1) {
			throw new JDataRuntimeException(
					"Cannot sum by column " + col + " TableModel colums = " + tm.getColumnCount());
		}

		BigDecimal total = ZERO;
		for (int row = 0; row < tm.getRowCount(); row++) {
			Object O = tm.getValueAt(row, col);
			if (O == null) {
				continue;
			} else {
				if (O instanceof BigDecimal) {
					total = total.add((BigDecimal) O);
				} else {
					if (((numberClass == null ? (numberClass = loadClass("java.lang.Number")) : numberClass)
							.isAssignableFrom(O.getClass()))) // java.lang.Number
					{
						Number N = (Number) O;
						// These numbers go through new BigDecimal(double), which keeps the exact
						// binary value: a Double 0.1 adds
						// 0.1000000000000000055511151231257827021181583404541015625.
						total = total.add(new BigDecimal(N.doubleValue()));
					} else {
						// Any other non-null object is logged and left out of the total.
						warning("asked to sum [" + O.toString() + "] Class = " + O.getClass().toString());
					}
				}
			}
		}
		return total;

	}

	/**
	 * Routine to fix the table widths. It is presumed that all the table measure
	 * will be in pixels
	 * 
	 * <p>
	 * Boolean columns are fixed at 60, Date and Integer columns at 90 and
	 * BigDecimal columns at 100. Other columns are sized to fit.
	 * </p>
	 * 
	 * @param table
	 */
	public static void fixTable(JTable table) {
		fixTable(table, new HashMap());
	}

	/**
	 * Sets the preferred width of every column to fit its header and contents,
	 * using a margin of 2 on each side.
	 * 
	 * @param table
	 * @param margin
	 */
	public static void packTable(JTable table, int margin) {
		for (int c = 0; c < table.getColumnCount(); c++) {
			packColumn(table, c, 2);
		}
	}

	/**
	 * To pack an individual column in a table
	 * 
	 * @param table
	 * @param columnIndex
	 * @param margin
	 */
	public static void packColumn(JTable table, int columnIndex, int margin) {
		TableModel model = table.getModel();
		TableColumnModel colModel = table.getColumnModel();
		TableColumn col = colModel.getColumn(columnIndex);
		int width = 0;

		TableCellRenderer renderer = col.getHeaderRenderer();

		if (renderer == null) {
			renderer = table.getTableHeader().getDefaultRenderer();
		}

		Component comp = renderer.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, 0, 0);
		// The header width is the starting point, so an empty table still fits its header.
		width = comp.getPreferredSize().width;

		for (int r = 0; r < table.getRowCount(); r++) {
			renderer = table.getCellRenderer(r, columnIndex);
			comp = renderer.getTableCellRendererComponent(table, table.getValueAt(r, columnIndex), false, false, r,
					columnIndex);
			width = Math.max(width, comp.getPreferredSize().width);
		}

		// Add margin
		width += 2 * margin;

		// Set the width
		col.setPreferredWidth(width);
	}

	private static void addCols2HashMap(HashMap hash, String vals) {
		// Each entry must be exactly "key=width". "0=50" fixes column 0 at 50 pixels and "BD=120"
		// sets the BigDecimal width to 120. Anything else, such as "0=50=60", is logged and
		// skipped.
		StringTokenizer stk = new StringTokenizer(vals, "=");
		if (stk.countTokens() != 2) {
			warning("Invalid fixtable instruction (unable to parse) [" + vals + "]");
			return;
		}
		try {
			String strCol = stk.nextToken();
			String strWidth = stk.nextToken();
			Object col = null;
			// Column keys are Integers while "BD" stays a String, so the two never clash in the
			// map.
			if (strCol.equals("BD")) {
				col = strCol;
			} else {
				col = new Integer(strCol);
			}
			Integer width = new Integer(strWidth);
			hash.put(col, width);
		} catch (NumberFormatException e) {
			warning("Invalid fixtable instruction (invalid numeric format) [" + vals + "]");
		}
	}

	/**
	 * The table which is sent here can also have a String description of
	 * <ul>
	 * <li>col=fwidth - fixes a column with a given width (ie col 0=50 fixes the
	 * column width for column 0 at 50 pixels).
	 * <li>BD=width - fixes the width allowed for a big decimal column
	 * </ul>
	 * The String Version is separated by ","
	 * 
	 * @param table
	 * 
	 * @param cols the fixed int widths and the column type widths needed
	 */
	public static void fixTable(JTable table, String cols) {
		HashMap hash = new HashMap();
		// Entries are comma separated, e.g. "0=50,BD=120".
		StringTokenizer stk = new StringTokenizer(cols, ",");
		while (stk.hasMoreTokens()) {
			String pair = stk.nextToken();
			addCols2HashMap(hash, pair);
		}
		fixTable(table, hash);
	}

	public static final void lockColWidth(JTable table, int col, int size) {
		// Setting minimum and maximum to the same size, with resizing off, pins the column at
		// exactly that width.
		TableColumn column = table.getColumnModel().getColumn(col);
		column.setMaxWidth(size);
		column.setMinWidth(size);
		column.setResizable(false);

	}

	/**
	 * The idea is:<br>
	 * <ul>
	 * <li> BD columns will be encoded as BD=x
	 * <li> Column specific columns will be encoded as col=size
	 * </ul>
	 * <p>
	 * The HashMap holds the column widths to apply
	 * </p>
	 * 
	 * @param table
	 * @param columnOverride
	 */
	public static void fixTable(JTable table, HashMap columnOverride) {
		int table_bd_width = 100;
		// A "BD" entry replaces the default width of 100 for every BigDecimal column.
		Integer bdwidth = columnOverride == null ? null : (Integer) columnOverride.get("BD");
		if (bdwidth != null) {
			table_bd_width = bdwidth.intValue();
		}

		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn column = table.getColumnModel().getColumn(col);
			// A per-column override wins over the class rules: it fixes both minimum and maximum
			// width and stops resizing.
			if (columnOverride != null && columnOverride.containsKey(new Integer(col))) {
				Integer size = (Integer) columnOverride.get(new Integer(col));
				column.setMaxWidth(size.intValue());
				column.setMinWidth(size.intValue());
				column.setResizable(false);

			} else {

				// Classes are compared with ==, so only columns reporting exactly Boolean, Date,
				// BigDecimal or Integer get fixed widths. Others, including subclasses such as
				// java.sql.Timestamp, are only sized to fit.
				Class c = table.getColumnClass(col);
				// sizeWidthToFit runs first, and the fixed minimum and maximum below then override
				// it for the listed classes.
				column.sizeWidthToFit();

				if (c == (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass)) {
					column.setMaxWidth(60);
					column.setMinWidth(60);
					column.setResizable(false);
				} else if (c == (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass)) {
					column.setMaxWidth(90);
					column.setMinWidth(90);
					column.setResizable(false);
				} else if (c == (bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal"))
						: bigDecimalClass)) {
					column.setMaxWidth(table_bd_width);
					column.setMinWidth(table_bd_width);
					column.setResizable(false);
				} else if (c == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
					column.setMaxWidth(90);
					column.setMinWidth(90);
					column.setResizable(false);
				}

			}// if exists
		}

	}// method

	/**
	 * Add all the data rows from one DCSTableModel to another. No instance checking
	 * is carried out at all.
	 * 
	 * @param orig
	 * @param newModel
	 */
	public static void appendModel(DCSTableModel orig, DCSTableModel newModel) {
		for (int row = 0; row < newModel.getRowCount(); row++) {
			// Rows are passed on as the other model's own row vectors. Nothing is checked, so both
			// models need the same visible and shadow layout.
			Vector addrow = (Vector) newModel.getDataVector().elementAt(row);
			Vector shadow = (Vector) newModel.getShadowTable().getDataVector().elementAt(row);
			orig.addDataRow(addrow, shadow);
		}
	}

	/**
	 * Append two tables of the same format together but add up the columns that
	 * mertit adding and group by those that must be separate.
	 * 
	 * @param origModel
	 * @param addOnModel
	 * @param groupBy comma separated list of the columns to group by
	 * @param dontSum comma separated list of the columns not to sum
	 */
	public static void appendAndGroupModel(DCSTableModel origModel, DCSTableModel addOnModel, String groupBy,
			String dontSum) {

		if (origModel.getColumnCount() != addOnModel.getColumnCount()) {
			throw new JDataRuntimeException("Tables for 'appendAndGroupModel' must be of the same format");
		}
		// Seperate out the columns that need grouping, duplicate records with
		// this value are not to be combined
		final Vector groupByCols = seperateString(groupBy, ",", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass);
		final Vector dontSumCols = seperateString(dontSum, ",", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass);

		// We generate a list of keys into the original model, a list that we
		// will add to as we need to
		HashMap originalKeys = new HashMap();
		for (int row = 0; row < origModel.getRowCount(); row++) {
			// Rows with equal keys in one model collapse to the last such row in the map.
			String key = generateTableKey(origModel, row, groupByCols);
			originalKeys.put(key, new Integer(row));
		}

		// We generate a list of keys into the addOnModel
		HashMap addOnKeys = new HashMap();
		for (int row = 0; row < addOnModel.getRowCount(); row++) {
			String key = generateTableKey(addOnModel, row, groupByCols);
			addOnKeys.put(key, new Integer(row));
		}

		// will cycle through each of the records from the addon model
		Set addOnKeySet = addOnKeys.keySet();
		for (Iterator it = addOnKeySet.iterator(); it.hasNext();) {
			// track down the original row for each of the addon records
			String key = (String) it.next();

			// If this record already exists in the original, combine the 2
			if (originalKeys.containsKey(key)) {
				int originalRow = ((Integer) originalKeys.get(key)).intValue();
				int addOnRow = ((Integer) addOnKeys.get(key)).intValue();
				// sum each together
				for (int col = 0; col < origModel.getColumnCount(); col++) {
					// Skip the columns that correspond to any index
					// within groupByCols, or dontSumCols
					if (groupByCols.contains(new Integer(col)) || dontSumCols.contains(new Integer(col)))
						continue;
					Object origValue = origModel.getValueAt(originalRow, col);
					Object addOnValue = addOnModel.getValueAt(addOnRow, col);
					// A null original cell simply takes the add-on value.
					if (origValue == null) {
						origModel.setValueAt(addOnValue, originalRow, col);
					} else {
						if (addOnValue != null) {
							// only BigDecimal, Integer and Short columns can
							// be summed
							if (origValue.getClass() == (bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal"))
									: bigDecimalClass)) {
								// Summing follows the original cell's class. The add-on cell must
								// be the same class, or the cast throws ClassCastException.
								BigDecimal origValueDB = (BigDecimal) origValue;
								origValueDB = origValueDB.add((BigDecimal) addOnValue);
								origModel.setValueAt(origValueDB, originalRow, col);
							} else if (origValue.getClass() == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
								Integer origValueINT = (Integer) origValue;
								Integer addOnValueINT = (Integer) addOnValue;
								origValueINT = new Integer(origValueINT.intValue() + addOnValueINT.intValue());
								origModel.setValueAt(origValueINT, originalRow, col);
							} else if (origValue.getClass() == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
								Short origValueSH = (Short) origValue;
								Short addOnValueSH = (Short) addOnValue;
								// Short sums wrap: 30000 + 30000 gives -5536.
								origValueSH = new Short((short) (origValueSH.shortValue() + addOnValueSH.shortValue()));
								origModel.setValueAt(origValueSH, originalRow, col);
							} else {
								// Any other non-null class in a summed column stops the merge with
								// an exception. Earlier columns of the row may already have been
								// changed by then.
								throw new JDataRuntimeException("Unhandable Class type for Merging Columns");
							}
						}
					}
				} // co-ordinates combining this doubled row

				// Otherwise add the row to the original model
			} else {
				int row = ((Integer) addOnKeys.get(key)).intValue();
				Vector shadow = null;
				try {
					// A model without a shadow row here contributes a null shadow.
					shadow = (Vector) addOnModel.getShadowTable().getDataVector().elementAt(row);
				} catch (Exception e) {
					shadow = null;
				}
				Vector addrow = (Vector) addOnModel.getDataVector().elementAt(row);
				origModel.addDataRow(addrow, shadow);
				// Add this new row's key into the keys hash map
				String rowKey = generateTableKey(origModel, origModel.getRowCount() - 1, groupByCols);
				originalKeys.put(rowKey, new Integer(row));
			}
		}
	}
	
	/**
	 * Generate a key for a row of the supplied table for the given columns.
	 * This is used to identify a row so that others with the same key can be 
	 * added to it
	 * 
	 * @param tm
	 * @param tableRow
	 * @param groupByCols
	 * @return the key made of the trimmed cell values, each preceded by "-"
	 */
	public static String generateTableKey(TableModel tm, int tableRow, Vector groupByCols) {
		String key = "";
		for (Iterator it = groupByCols.iterator(); it.hasNext();) {
			Integer col = (Integer) it.next();
			// Every group column must be non-null on every row, or toString() throws. Cells "A "
			// and 3 give the key "-A-3".
			String cellValue = tm.getValueAt(tableRow, col.intValue()).toString();
			key += "-" + cellValue.trim();
		} // generate our combined column key for comparison
		return key;
	}

	public static Vector seperateString(String source, String seperator, Class castTo) {
		Vector result = new Vector();
		// Check for a 0 length string
		int endIndex = source.indexOf(seperator);
		int beginIndex = 0;
		boolean keepLooping = true;
		boolean breakNow = false;
		// An empty source gives an empty Vector. A source without a separator is a single item.
		if (endIndex < 0) {
			if (source.length() <= 0) {
				return result;
			} else {
				// There is only one item in the string, so break after adding
				// it
				endIndex = source.length();
				breakNow = true;
			}
		}

		while (keepLooping) {
			// Grab the current line (between two whatevers)
			String item = source.substring(beginIndex, endIndex);
			if (castTo == (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
				result.add(item);
			}
			else if (castTo == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
				// Items are parsed without trimming, so "1, 2" fails on " 2" with
				// NumberFormatException.
				result.add(new Integer(item));
			}
			else if (castTo == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
				result.add(new Short(item));
			}
			else if (castTo == (bigDecimalClass == null ? (bigDecimalClass = loadClass("java.math.BigDecimal")) : bigDecimalClass)) {
				result.add(new BigDecimal(item));
			}
			else {
				// Only String, Integer, Short and BigDecimal are supported.
				throw new RuntimeException(
						"Unknown Class Type [" + castTo.getName() + "] passed to Helper.sperateString()");
			}
			// Setup for the next loop, or break if there are no more loops
			if (breakNow) {
				keepLooping = false;
			} else {
				beginIndex = endIndex + 1;
				endIndex = source.indexOf(seperator, endIndex + 1);
				if (endIndex <= 0 && beginIndex < source.length()) {
					endIndex = source.length();
					breakNow = true;
				} else if (endIndex < 0) {
					keepLooping = false;
				}
			}
		}
		return result;
	}

	/**
	 * Use the method to set the column & column header to width 0 so that the user
	 * does not see the field. Use this in conjuction with makeColumnVisible.
	 * 
	 * @param table
	 * @param colNumber
	 */
	public static void makeColumnInvisible(JTable table, int colNumber) {
		// Both minimum and maximum go to 0 so the user cannot drag the column open again.
		table.getColumnModel().getColumn(colNumber).setMaxWidth(0);
		table.getColumnModel().getColumn(colNumber).setMinWidth(0);

		table.getTableHeader().getColumnModel().getColumn(colNumber).setMaxWidth(0);
		table.getTableHeader().getColumnModel().getColumn(colNumber).setMinWidth(0);
	}

	/**
	 * Use this method to set the column & column header to a useful width so that
	 * the user can see the field. Use this in conjuction with makeColumnInvisible.
	 * 
	 * @param table
	 * @param colNumber
	 */
	public static void makeColumnVisible(JTable table, int colNumber, int columnWidth, int headerWidth) {
		table.getColumnModel().getColumn(colNumber).setMaxWidth(columnWidth);
		table.getColumnModel().getColumn(colNumber).setMinWidth(columnWidth);

		table.getTableHeader().getColumnModel().getColumn(colNumber).setMaxWidth(headerWidth);
		table.getTableHeader().getColumnModel().getColumn(colNumber).setMinWidth(headerWidth);
	}

	/**
	 * Use this method to set the column & column header to a useful width so that
	 * the user can see the field. Use this in conjuction with makeColumnInvisible.
	 * Use this when the table has resizeable columns
	 * 
	 * @param table
	 * @param colNumber
	 */
	public static void makeColumnVisible(JTable table, int colNumber, int columnWidth) {
		table.getColumnModel().getColumn(colNumber).setMinWidth(columnWidth);
		table.getTableHeader().getColumnModel().getColumn(colNumber).setMinWidth(columnWidth);
	}

	/**
	 * To make a String quoted for insertion into the Database, removing any
	 * single quotes and control characters
	 * 
	 * @param orig
	 * @return formatted String, or orig itself if it is null or empty
	 */
	public static String fixString(String orig) {
		// null and "" come back as they are, without quotes.
		if (orig == null || orig.length() == 0) {
			return orig;
		}

		StringBuffer b = new StringBuffer(orig);
		// The loop walks from the end so that deleting a character does not shift the ones still
		// to visit.
		for (int i = orig.length() - 1; i >= 0; i--) {
			char c = b.charAt(i);
			// Single quotes are dropped rather than doubled, so O'Neil comes back as 'ONeil'.
			if (c == '\'') {
				b.deleteCharAt(i);
			} else {
				// Characters with a code below 20 are removed, while spaces stay.
				if (c < 20) {
					b.deleteCharAt(i);
				}
			}
		}

		return "'" + b.toString() + "'";
	}

	/**
	 * 
	 * @param source
	 * @param replace
	 * @param with
	 * @return String with replaced Strings
	 */
	public static String replace(String source, String replace, String with) {
		StringBuffer sb = new StringBuffer(source);
		final int rlen = replace.length();
		int plen = with.length();
		int i = 0;
		// Each search starts after the text last inserted, so 'with' may contain 'replace'. An
		// empty 'replace' replaces nothing.
		while (rlen > 0 && (i = sb.indexOf(replace, i)) > -1) {
			sb.delete(i, i + rlen);
			sb.insert(i, with);
			i += plen;
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param value
	 * @return true if it zero
	 */
	public static boolean equalsZero(BigDecimal value) {
		// compareTo ignores scale, so 0.00 counts as zero where equals() would not.
		return value.compareTo(Helper.ZERO) == 0;
	}

	/**
	 * 
	 * @param value
	 * @return true if negative
	 */
	public static boolean isNegative(BigDecimal value) {
		// BigDecimal.compareTo returns exactly -1, 0 or 1, so these equality tests are exact.
		return value.compareTo(Helper.ZERO) == -1;
	}

	/**
	 * 
	 * @param value
	 * @return true if positive
	 */
	public static boolean isPositive(BigDecimal value) {
		return value.compareTo(Helper.ZERO) == 1;
	}

	/**
	 * 
	 * @param calendarItem Calendar.DATE, Calendar.HOUR_OF_DAY or Calendar.MINUTE;
	 *                     anything else gives seconds
	 * @param d1
	 * @param d2
	 * @return int number of calendarItem units from d1 to d2
	 */
	public static int calcDateDifference(float calendarItem, Calendar d1, Calendar d2) {
		// Units are in milliseconds: 86,400,000 for a day, 3,600,000 for an hour, 60,000 for a
		// minute and 1000 otherwise. All of them fit in an int.
		int x = 1000;
		if (calendarItem == Calendar.DATE) {
			x = x * 60 * 60 * 24;// Seconds * Num minutes in hour * num hours in
							// day
		} else if (calendarItem == Calendar.HOUR_OF_DAY) {
			x = x * 60 * 60; // Seconds * Number of minutes in an hours
		} else if (calendarItem == Calendar.MINUTE) {
			x *= 60;
		}

		// Division truncates toward zero: 90 minutes apart gives 1 in hours, and -90 minutes gives
		// -1.
		return (int) ((d2.getTimeInMillis() - d1.getTimeInMillis()) / x);
	}

	/**
	 * 
	 * @return yesterdays date
	 */
	public static Date yesterday() {
		GregorianCalendar today = new GregorianCalendar();
		// The current time of day is kept.
		today.add(Calendar.DAY_OF_MONTH, -1);
		return today.getTime();
	}

	/**
	 * Set a component (using setSize()) to nearly the full size of the screen
	 * 
	 * @param scrn
	 */
	public static void setToScreenSize(Component scrn) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		if (scrn instanceof JInternalFrame) {
			// Internal frames leave 120 pixels in each direction, other components 60.
			scrn.setSize(scrnsize.width - 120, scrnsize.height - 120);
		} else {
			scrn.setSize(scrnsize.width - 60, scrnsize.height - 60);
		}
	}

	/**
	 * Construct a date from day,month,year
	 * 
	 * @param day
	 * @param month
	 * @param year
	 * @return a date constructed from Day,month and Year
	 */
	public static Date getDate(int day, int month, int year) {
		// The calendar starts from now, so the current time of day and milliseconds are kept.
		// month counts from 1. The calendar is lenient, so day 31 of month 2 rolls into March.
		GregorianCalendar gc = new GregorianCalendar();
		gc.set(Calendar.YEAR, year);
		gc.set(Calendar.MONTH, month - 1);
		gc.set(Calendar.DAY_OF_MONTH, day);

		return gc.getTime();
	}

	/**
	 * Build a new date-time pair from the date in 'date' parameter, using the time
	 * in the 'time' parameter.
	 * 
	 * @return the date of the date parameter with the hours and minutes of the
	 *         time parameter (midnight if time is null) and zero seconds
	 */
	public static Date getDate(Date date, Date time) {
		if (date == null) {
			throw new JDataRuntimeException("Null date passed to Helper.getDate");
		}
		GregorianCalendar dc = new GregorianCalendar();
		dc.setTime(date);

		int hourOfDay = 0;
		int minute = 0;

		if (time != null) {
			GregorianCalendar tc = new GregorianCalendar();
			tc.setTime(time);

			hourOfDay = tc.get(Calendar.HOUR_OF_DAY);
			minute = tc.get(Calendar.MINUTE);
		}
		dc.set(Calendar.HOUR_OF_DAY, hourOfDay);
		dc.set(Calendar.MINUTE, minute);
		// Milliseconds are left as they were in 'date'.
		dc.set(Calendar.SECOND, 0); // drop the seconds

		return dc.getTime();
	}

	/**
	 * @param aValue
	 * @return boolean
	 */
	public static boolean isNumeric(String aValue) {
		try {
			// Only whole numbers within the long range pass: "12" and "-12" are true, while "1.5",
			// "" and null are false.
			Long.parseLong(aValue);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Do a compareTo for the two supplied Dates (used by DatePickers that have a
	 * time supplied) which is null safe. A null date is before any other date.<br>
	 * <br>
	 * This simpily uses Helper's compareTo to do the comparison.
	 * 
	 * @param date1
	 * @param date2
	 * @return int = 0 if equal, -ve/+ve for lesser than/greater than
	 */
	public static final int compareDatePickerDates(Date date1, Date date2) {

		if (date1 == null && date2 == null) {
			return 0;
		} else if (date1 == null && date2 != null) {
			return -1;
		} else if (date1 != null && date2 == null) {
			return 1;
		} else {
			// Only year, month and day are compared, so two times on the same day compare equal.
			GregorianCalendar gc1 = new GregorianCalendar();
			gc1.setTime(date1);
			GregorianCalendar gc2 = new GregorianCalendar();
			gc2.setTime(date2);
			return getCalInt(gc1).compareTo(getCalInt(gc2));
		}

	}

	/**
	 * Compare two dates, using the compareTo method of an Integer composed of the
	 * year, month, day.
	 * 
	 * @param date1
	 * @param date2
	 * @return int = 0 if equal, -ve/+ve for lesser than/greater than
	 */
	public static final int compareDate(Date date1, Date date2) {
		if (date1 != null && date2 != null) {
			GregorianCalendar gc1 = new GregorianCalendar();
			gc1.setTime(date1);
			GregorianCalendar gc2 = new GregorianCalendar();
			gc2.setTime(date2);
			return getCalInt(gc1).compareTo(getCalInt(gc2));
		} else {
			throw new RuntimeException("Cannot have a null date in compare");
		}
	}

	/**
	 * Compare two dates, using the compareTo method of an Integer composed of the
	 * year, month, day.
	 * 
	 * @param date1
	 * @param date2
	 * @return int = 0 if equal, -ve/+ve for lesser than/greater than
	 */
	public static final int compareDate(GregorianCalendar date1, GregorianCalendar date2) {
		if (date1 != null && date2 != null) {

			return getCalInt(date1).compareTo(getCalInt(date2));
		} else {
			throw new RuntimeException("Cannot have a null date in compare");
		}

	}

	/**
	 * 
	 * @param date GregorianCalendar
	 * @return the Date as an Integer in the form yyyymmdd
	 */
	public static Integer getCalInt(GregorianCalendar date) {
		// The value is Y*10000 + M*100 + D with M counted from 1, so integer order matches date
		// order.
		int d = date.get(Calendar.YEAR) * 10000;
		d += (date.get(Calendar.MONTH) + 1) * 100;
		d += date.get(Calendar.DAY_OF_MONTH);
		return new Integer(d);
	}

	/**
	 * Will generate a Hashmap with key = value of column 'keycol' and value =
	 * the business object
	 * 
	 * @param businessObjects
	 * @param keyCol
	 * @return the map of key column values to business objects
	 */
	public static HashMap buildHashMap(List businessObjects, String keyCol) {
		HashMap map = new HashMap();

		for (Iterator it = businessObjects.iterator(); it.hasNext();) {
			BusinessObject o = (BusinessObject) it.next();
			Object key = o.getRow().getColumnValue(keyCol);
			// A duplicate key keeps the last object. Objects whose key value is null share the
			// null key.
			map.put(key, o);
		}

		return map;
	}

	/**
	 * Shows the glass pane, placing the application in a busy state. Calls may
	 * be nested with free()
	 */
	public static final void busy() {
		glass.setVisible(true);
		// Every busy() needs a matching free(). The pane stays up while any call is unmatched.
		glassCount++;
		System.out.println("Glass count: " + glassCount);
	}

	/**
	 * Hides the glass pane IF and ONLY IF the count has dropped to less than 1
	 * (allowing nested busy methods).
	 */
	public static final void free() {
		// Extra free() calls hide the pane and the count is clamped at 0, so a later busy() starts
		// again from 1.
		if (--glassCount < 1) {
			glass.setVisible(false);
		}
		if (glassCount < 0) {
			glassCount = 0;
		}
		System.out.println("Glass count: " + glassCount);
	}

	/**
	 * Enables or disables a component. If the component has a setEditable method
	 * it is called too and the background colour is set to match.
	 * 
	 * @param c
	 * @param en
	 */
	@SuppressWarnings("unchecked")
	public static final void setComponentEnabled(Component c, boolean en) {
		Method mEditable = null;
		try {
			// Only a public setEditable(boolean) is found. The background changes only when such a
			// method exists and its call succeeds. Lookup and call failures are ignored, and
			// setEnabled runs in every case.
			mEditable = c.getClass().getMethod("setEditable", new Class[] { Boolean.TYPE });
			mEditable.invoke(c, new Object[] { new Boolean(en) });
			c.setBackground(en ? COLOR_ENABLE : COLOR_DISABLE);
		} catch (Exception e) {
		} // throw away any method lookup problems.

		c.setEnabled(en);
	}

	/**
	 * 
	 * @param c Connection
	 */
	public static void close(Connection c) {
		DBConnection.close(c);
	}

	/**
	 * 
	 * @param s Statement
	 */
	public static void close(Statement s) {
		if (s != null) {
			try {
				s.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * 
	 * @param r ResultSet
	 */
	public static void close(ResultSet r) {
		killResultSet(r);
	}

	/**
	 * 
	 * @param sql the sql to parse
	 * @return CallableStatement prepared on the current connection
	 */
	public static PreparedStatement prepareSP(String sql) {
		try {
			// prepareCall returns a CallableStatement, so output parameters need a cast of the
			// result.
			return DBConnection.getConnection().prepareCall(sql);
		} catch (SQLException e) {
			throw new RuntimeException("Failed to prepare call [" + sql + "]");
		}
	}

	public static void info(final String message) {
		log(Level.INFO, message);
	}

	public static void warning(final String message) {
		log(Level.WARNING, message);
	}

	public static void log(final Level level, final String message) {
		Logger.getLogger("JData").log(level, message);
	}

	public static void log(final Level level, final String message, final Throwable throwable) {
		Logger.getLogger("JData").log(level, message, throwable);
	}

	/**
	 * These class caches are filled on first use through loadClass and are null until then.
	 */
	static Class booleanClass;

	static Class bigDecimalClass;

	static Class periodClass;

	static Class stringClass;

	static Class objectClass;

	static Class businessObjectClass;

	static Class dateClass;

	static Class integerClass;

	static Class shortClass;

	static Class doubleClass;

	static Class numberClass;

	/**
	 * 
	 * @param className
	 * @return class
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error, with the ClassNotFoundException as its cause,
			// instead of a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
