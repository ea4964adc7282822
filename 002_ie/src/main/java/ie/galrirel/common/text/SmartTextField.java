package ie.galrirel.common.text;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JTextField;

/**
 * Class SmartTextField Derived from JavaSoft JTextField, a light weight Swing
 * component for single-line text editing. This derivative can be used to
 * validate data entry by re-implementing the validation on a character by
 * character basis and/or on supplied Strings.
 */
public abstract class SmartTextField extends JTextField {

	/** Special character: BackSpace */
	private static final int BACKSPACE = 8;
	/** Special character: Delete */
	private static final int DELETE = 127;
	/** Special character: Paste into hosting computer */
	private static final int PASTE = 22;

	/** Special character: Space */
	private static final int SPACE = 32;
	/** Special character: Dash */
	private static final int DASH = 45;
	/** Special character: Underscore */
	private static final int UNDERSCORE = 95;
	/** Special character: Period */
	private static final int PERIOD = 46;

	/**
	 * Handle JTextField character entry processing. Character keys, backspace,
	 * delete and paste are validated against the resulting text; invalid input
	 * is consumed. The event is then passed on to the JTextField and any post
	 * processing is performed.
	 * 
	 * @param e
	 *            The KeyEvent received
	 */

	public void processKeyEvent(KeyEvent e) {
		// local working variables
		String currentText = "";
		// The key is checked against the text it would produce: head before the selection, then
		// the typed char or clipboard text, then the tail after it.
		String testString = "";
		char newChar = e.getKeyChar();
		int currentLength = 0;
		int selectionStart = 0;
		int selectionEnd = 0;
		int endOfHead = 0;
		int startOfTail = 0;

		// process varying types of key event
		boolean backspace = false;
		boolean delete = false;
		boolean paste = false;
		boolean insertionPoint = false;
		boolean selectionAtStart = false;
		boolean selectionAtEnd = false;

		// Backspace (8), delete (127) and paste (22) arrive as key chars on typed events and are
		// tested by their effect on the text.
		backspace = (newChar == BACKSPACE);
		delete = (newChar == DELETE);
		paste = (newChar == PASTE);

		// check for character keys (include backspace and delete separately)
		if (e.getKeyCode() == KeyEvent.VK_UNDEFINED || backspace || delete
				|| paste) {
			// basic validation of character: expected types
			if (!this.isValidCharacter(newChar)) {
				// failed, consume
				e.consume();
			} else {
				// valid character
				if (isPrintableCharacter(newChar) || backspace || delete
						|| paste) {
					// enhanced testing of supplied strings
					// the current text, existing selection, insertion point,
					// etc
					currentText = this.getText();
					// Selection offsets are read before super.processKeyEvent runs, so they
					// describe the text before this key is applied.
					currentLength = currentText.length();
					selectionStart = this.getSelectionStart();
					selectionEnd = this.getSelectionEnd();
					// With no selection, backspace and delete remove one character beside the
					// caret; with a selection they remove just the selection.
					insertionPoint = (selectionStart == selectionEnd);
					selectionAtStart = selectionStart == 0;
					selectionAtEnd = selectionEnd >= currentLength;

					// adjust selection end
					if (selectionEnd > currentLength) {
						// Keeps selectionEnd within the text so the substring calls below stay in
						// range.
						this.setSelectionEnd(currentLength);
					}

					// build up test string...
					// first with any piece of string before any selected
					// string, map for cursor positioning
					if (selectionStart > 0) {
						// Example: text "abc", caret at 2, backspace: head is "a", tail is "c",
						// test string "ac".
						endOfHead = selectionStart;
						if (insertionPoint && backspace)
							// one before
							endOfHead--;
						testString += currentText.substring(0, endOfHead);
					}

					// second with current character
					if (!backspace && !delete && !paste)
						testString += newChar;

					// third with character(s) from clipboard
					if (paste) {
						// If the clipboard holds no text, or reading it fails, the test string is
						// just head plus tail.
						Transferable data = this.getToolkit()
								.getSystemClipboard().getContents(this);
						if (data != null)
							try {
								String clipString = (String) data
										.getTransferData(DataFlavor.stringFlavor);
								testString += clipString;
							} catch (IOException ioe) {
							} catch (UnsupportedFlavorException ufe) {
							}
					}

					// fourth with next piece of string if any after the
					// selected one
					if (selectionEnd < currentLength) {
						// Example: text "abc", caret at 1, delete: head "a", tail starts at 2,
						// giving "ac".
						startOfTail = selectionEnd;
						if (insertionPoint && delete)
							// one ahead
							startOfTail++;
						testString += currentText.substring(startOfTail);
					}
				}

				// check extracted string for acceptable format
				if (testString.compareTo("") != 0) {
					// An empty test string is never validated, so clearing the field is always
					// allowed.
					if (!this.isValidString(testString)) {
						// string failed, consume
						e.consume();
					}
				}
			}
		}

		// last pass the event on to the component's own processing
		super.processKeyEvent(e);

		// do any special processing after events
		this.postProcessing();
	}

	/**
	 * Create a new SmartTextField derivative, matches the JTextField's
	 * constructor.
	 * 
	 * @param text
	 *            The text to be displayed
	 * @param columns
	 *            The number of columns to use
	 */
	protected SmartTextField(String text, int columns) {
		super(text, columns);
	}

	/**
	 * Derived class to supply validation of single entered character.
	 * 
	 * @param aChar
	 *            The character to be validated
	 * @see #isValidString(String)
	 * @return true if valid character, false otherwise
	 */
	protected abstract boolean isValidCharacter(char aChar);

	/**
	 * Derived class to supply validation of any String.
	 * 
	 * @param aString
	 *            The String to be validated
	 * @see #isValidCharacter(char)
	 * @return true if valid String, false otherwise
	 */
	protected abstract boolean isValidString(String aString);

	/**
	 * Derived class to supply handling after event occurs (ie. to upper case)
	 * 
	 * 
	 */
	protected abstract void postProcessing();

	/**
	 * Check for a basic ascii printable character (32 to 126).
	 * 
	 * @return true if valid printable key character, false otherwise
	 */
	private boolean isPrintableCharacter(char inputChar) {
		// Characters outside 32 to 126 other than backspace, delete and paste leave the test
		// string empty, so only isValidCharacter can block them.
		if (inputChar >= 32 && inputChar <= 126) {
			// display character set
			return true;
		} else {
			// other keys
			return false;
		}
	}

}
