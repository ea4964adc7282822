/*
 * Builds a date field from a panel holding a text field and a button that opens a JCalendar inside
 * a popup menu. The value lives in thisDate and changes through setDate, which rewrites the text
 * with the current format and then calls fire to send a "CHANGED" ActionEvent only when the date
 * differs from the last one reported. The dateSelected flag links popup and text field: it is
 * cleared when the popup opens and set when a day is picked, and while it is false the popup
 * refuses to hide and focus loss does not reparse the text. Typed keys other than backspace and
 * delete are consumed, so keyboard editing is limited to deleting text.
 */
package ie.galrirel.common;

import com.toedter.calendar.JCalendar;

import ie.galrirel.JData.Helper;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

public class DatePicker extends JPanel implements Valuable {
	private static final Logger log = Logger.getLogger(DatePicker.class.toString());
	/**
	 * The value currently shown; null means no date.
	 */
	private Date thisDate = null;
	/**
	 * The value most recently announced to listeners; fire compares it with thisDate.
	 */
	private Date lastDate = null;
	/**
	 * True while no opened popup is waiting for a day; it starts true so focus handling works
	 * before the popup is ever shown.
	 */
	private boolean dateSelected = true;

	private JCalendar jcalendar;

	private JPopupMenu popup;

	private static final int columns = 10;

	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = Helper.UK_FORMAT;
	
	private SimpleDateFormat format = DEFAULT_DATE_FORMAT;

	private JButton btnPopDate;

	private JTextField txtDate;
	
	private EventListenerList listenerList=null;
	
	public DatePicker() {
		initComponents();
		init();
	}

	public void updateUI() {
		super.updateUI();
		// Reapplies the combo-box border whenever the look and feel is updated.
		setBorder(UIManager.getBorder("ComboBox.border"));
	}

	private void init() {
		txtDate.setColumns(columns);

		popup = new JPopupMenu() {
			public void setVisible(boolean b) {
				// The popup menu sets this property when it is cancelled, e.g. by a click outside
				// it.
				Boolean isCanceled = (Boolean) getClientProperty("JPopupMenu.firePopupMenuCanceled");

				// Showing is always allowed; hiding only after a day was picked or on
				// cancellation, so other hide requests leave the calendar open.
				if (b
						|| (!b && dateSelected)
						|| ((isCanceled != null) && !b && (isCanceled
								.booleanValue()))) {
					super.setVisible(b);
				}
			}
		};
		popup.setLightWeightPopupEnabled(true);

		jcalendar = new JCalendar();

		jcalendar.getDayChooser().addPropertyChangeListener(new MyPropertyChangeListener());
		// Makes clicking the already selected day still fire "day", so that choice also closes the
		// popup.
		jcalendar.getDayChooser().setAlwaysFireDayProperty(true);
		this.jcalendar = jcalendar;

		popup.add(this.jcalendar);
	}

	private void initComponents() {
		
		txtDate = new MyTextField();
		btnPopDate = createButton();

		setLayout(new GridBagLayout());

		setBackground(new Color(255, 255, 255));
		txtDate.setColumns(columns);
		txtDate.setBorder(null);
		txtDate.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				txtDateFocusLost(evt);
			}
		});

		GridBagConstraints gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		add(txtDate, gridBagConstraints);

		add(btnPopDate, new GridBagConstraints ());

	}

	private void txtDateFocusLost(FocusEvent evt) {
		handleFocus();
	}

	public void setDate(Date date) {
		thisDate = date;
		refreshDate();
	}

	private void refreshDate() {
		if (thisDate != null) {
			txtDate.setText((getFormat()).format(thisDate));
		} else {
			txtDate.setText("");
		}
		this.fire();
	}

	public Date getDate() {
		return thisDate;
	}

	private void handlePickDate() {
		// Aligns the popup's right edge with the button's and places it just below, e.g. a
		// 20-pixel button and a 200-pixel popup give x = -180.
		int x = btnPopDate.getWidth() - (int) popup.getPreferredSize().getWidth();
		int y = btnPopDate.getY() + btnPopDate.getHeight();
		Calendar calendar = Calendar.getInstance();
		if (thisDate != null) {
			calendar.setTime(thisDate);
		}
		jcalendar.setCalendar(calendar);
		popup.show(btnPopDate, x, y);
		// Cleared after showing, so ordinary hide requests are ignored and focus loss skips
		// reparsing until a day is chosen.
		dateSelected = false;
	}

	private void handleFocus() {
		// nb: only run if JPopup isnt showing
		if (dateSelected) {
			String strDate = txtDate.getText().trim();
			// could be erased ... then KILL IT
			if (strDate.length() == 0) {
				this.thisDate = null;
			} else {
				try {
					this.thisDate = getFormat().parse(strDate);
				} catch (ParseException pe) {
					// OK .. then keep the old date
				}
			}

			// Going through setDate reformats the text, so unparseable input is replaced by the
			// previous date and listeners hear only of a real change.
			this.setDate(this.thisDate);
		}
	}

	public void setEnabled(boolean enabled) {
		txtDate.setEnabled(enabled);
		btnPopDate.setEnabled(enabled);
	}

	public boolean isEnabled() {
		return txtDate.isEnabled();
	}

	public void setEditable(boolean editable) {
		txtDate.setEditable(editable);
		// Disabling the button stops a read-only picker being changed through the calendar.
		btnPopDate.setEnabled(editable);
	}

	public boolean isEditable() {
		return txtDate.isEditable();
	}

	public Object getValue() {
		return getDate();
	}

	public void setValue(Object o) {
		if (o == null) {
			setDate(null);
			return;
		} else if (Date.class.isAssignableFrom(o.getClass())) {
			// Reached for Date and any subclass such as java.sql.Timestamp; other types fall
			// through to the warning and leave the date unchanged.
			Date date = (Date)o;
			setDate(date);
			return;
		}
		log.warning("Unable to set a Date to DatePicker["+getName()+"] :["+o.toString()+"]("+o.getClass().toString()+")");
	}

	private JButton createButton() {
		JButton result = GUIUtilities.createComboButton();
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handlePickDate();
			}
		});
		// A non-focusable button does not take focus from the text field when clicked.
		result.setFocusable(false);
		return result;
	}

	private class MyPropertyChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// dateSelected is set before hiding because the popup's setVisible override would
			// otherwise ignore the hide.
			if (evt.getPropertyName().equals("day")) {
				DatePicker.this.dateSelected = true;
				popup.setVisible(false);
				setDate(jcalendar.getCalendar().getTime());
			} else if (evt.getPropertyName().equals("date")) {
				// A "date" change updates the value without closing the popup.
				setDate((Date) evt.getNewValue());
			}
		}
	}

	/******************************************************************************************* 
	 * NESTED CLASS *********************************** 
	 ******************************************************************************************/

	private class MyTextField extends JTextField {
		/**
		 * Compared with getKeyChar: 8 is the backspace character and 127 the delete character.
		 */
		private static final int BACKSPACE = 8;

		private static final int DELETE = 127;

		MyTextField() {
			super();
			addFocusListener(new MyFocusListener());
			addKeyListener(new MyKeyListener());
		}

		public void processKeyEvent(KeyEvent e) {
			char newChar = e.getKeyChar();
			boolean delete = newChar == DELETE;
			boolean backspace = newChar == BACKSPACE;

			// only backspace and delete reach the field; other keys are consumed
			if (backspace || delete) {
				super.processKeyEvent(e);
			} else {
				e.consume();
			}
		}

		class MyKeyListener extends KeyAdapter {
			public void keyTyped(KeyEvent e) {
				char newChar = e.getKeyChar();
				boolean delete = newChar == DELETE;
				boolean backspace = newChar == BACKSPACE;
				if (backspace || delete) {
					// Leaves the whole text selected, so the next deleting key acts on all of it.
					MyTextField.this.selectAll();
				}
			}
		}

		class MyFocusListener extends FocusAdapter {
			public void focusGained(FocusEvent e) {
				// Deferred to the event queue so the selection runs after the focus change has
				// been processed.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						MyTextField.this.selectAll();
					}
				});

			}
		}
	}

	public int getColumns() 
	{
		return this.txtDate.getColumns();
	}
	
	public void setColumns(int columns) 
	{
		this.txtDate.setColumns(columns);
	}



	public SimpleDateFormat getFormat() 
	{
		return format;
	}

	public void setFormat(SimpleDateFormat format) 
	{
		// A null format falls back to the shared default; refreshDate then redraws the current
		// date in the new format.
		if (format == null) 
		{
			this.format = DEFAULT_DATE_FORMAT;
		} 
		else 
		{
			this.format = format;
		}
		refreshDate();
	}
	
	public void requestFocus() 
	{
		this.txtDate.requestFocus();
	}
	
	public void grabFocus() 
	{
		this.txtDate.grabFocus();		
	}
	
	public synchronized void addActionListener(ActionListener l) {
		// The listener list is created on first registration.
		if (listenerList == null) 
			listenerList = new EventListenerList();
		listenerList.add(ActionListener.class, l);
	}
	
	public synchronized void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
	
	private void fire() 
	{	
		// Catches both dates being null, or the same instance, before the Helper comparison.
		if (thisDate == this.lastDate)
			return;

		if (Helper.compareDatePickerDates(thisDate, lastDate) == 0) 
			return; //no date change



		// update the private current/last date
		this.lastDate = this.thisDate;
		
		// Create fire event
		ActionEvent event = new ActionEvent(
								this,
								0,
								"CHANGED");

		// lastDate was updated first, so a listener calling setDate with the same value triggers
		// no second event.
		fireActionListenerActionPerformed(event);
	}
	
	
	// Notify all listeners that have registered interest for notification on this event type.
	private void fireActionListenerActionPerformed(ActionEvent event) {
		if (listenerList == null)
			return;

		Object[] listeners = listenerList.getListenerList();
		// The list holds class and listener pairs, so stepping back by two from the end reaches
		// each listener, the most recently added first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(event);
			}
		}
	}
}
