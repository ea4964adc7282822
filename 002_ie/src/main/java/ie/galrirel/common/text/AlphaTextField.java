package ie.galrirel.common.text;

/**
 * Class AlphaTextField Implements SmartTextField to allow basic text data entry
 * control for Strings. Provides for setting the type of String allowed and
 * setting a String length limit.
 */
public class AlphaTextField extends SmartTextField {

	/** Indicate alphabetic only String */
	public static final int ALPHABETIC = 0;
	/** Indicate alphanumeric only String */
	public static final int ALPHANUMERIC = 1;
	/** Indicate alphanumeric plus space, underscore, hyphen, colon, backslash String */
	public static final int ALPHANUMERIC_PLUS = 2;
	/** Indicate basic ascii printable character String */
	public static final int ALL = 3;
	/** Indicate numeric only String */
	public static final int INTEGER = 4;

	/** Permitted String type */
	private int alphaType;
	/** Maximum String length; none until set */
	private int stringLength = Integer.MAX_VALUE;

	/**
	 * Create a new AlphaTextField, with alphabetic type and no String length
	 * limit.
	 * 
	 * @see javax.swing.JTextField#JTextField()
	 */
	public AlphaTextField() {
		this("", ALPHABETIC);
	}

	/**
	 * Create a new AlphaTextField, with alphabetic type and no String length
	 * limit.
	 * 
	 * @param text
	 *            The initial text to be displayed
	 * @see javax.swing.JTextField#JTextField(String)
	 */
	public AlphaTextField(String text) {
		this(text, ALPHABETIC);
	}

	/**
	 * Create a new AlphaTextField, with alphabetic type and no String length
	 * limit.
	 * 
	 * @param columns
	 *            The number of columns to use
	 * @see javax.swing.JTextField#JTextField(int)
	 */
	public AlphaTextField(int columns) {
		// Goes to the (String, int) constructor, so the type stays at its int default of 0,
		// ALPHABETIC, and there is no length limit.
		this("", columns);
	}

	/**
	 * Create a new AlphaTextField, with alphabetic type and no String length
	 * limit.
	 * 
	 * @param text
	 *            The initial text to be displayed
	 * @param columns
	 *            The number of columns to use
	 * @see javax.swing.JTextField#JTextField(String,int)
	 */
	public AlphaTextField(String text, int columns) {
		super(text, columns);
	}

	/**
	 * Create a new AlphaTextField, with the specified type and the specified
	 * maximum String length.
	 * 
	 * @param anAlphaType
	 *            The type of String allowed by the field
	 * @param aLength
	 *            The maximum number of String characters
	 * @see #setAlphaType(int)
	 * @see #setStringLength(int)
	 */
	public AlphaTextField(int anAlphaType, int aLength) {
		// The type and limit set here go through the setters, so out-of-range values are
		// normalised as those setters describe.
		super("", ALPHABETIC);
		setAlphaType(anAlphaType);
		setStringLength(aLength);
	}

	/**
	 * Return the String type permitted in the field.
	 * 
	 * @return The current String type
	 * @see #setAlphaType(int)
	 */
	public int getAlphaType() {
		return this.alphaType;
	}

	/**
	 * Set the String types permitted in the field: alphabetic (default),
	 * alphanumeric, alphanumeric plus space, underscore, hyphen, colon and
	 * backslash, all printable characters, or only integer.
	 * 
	 * @param newAlphaType
	 *            The new String type
	 * @see #getAlphaType()
	 */
	public void setAlphaType(int newAlphaType) {
		// Unknown codes fall back to ALPHABETIC, so alphaType always holds one of the five
		// constants.
		switch (newAlphaType) {
		case ALPHABETIC:
		case ALPHANUMERIC:
		case ALPHANUMERIC_PLUS:
		case ALL:
		case INTEGER:
			this.alphaType = newAlphaType;
			break;
		default:
			this.alphaType = ALPHABETIC;
		}
	}

	/**
	 * Set the maximum string length permitted in the field. Negative values
	 * are treated as 0.
	 * 
	 * @param newStringLength
	 *            The new maximum number of String characters
	 * @see #getStringLength()
	 */
	public void setStringLength(int newStringLength) {
		// Negative limits are clamped to 0, which rejects every non-empty string.
		if (newStringLength < 0)
			this.stringLength = 0;
		else
			this.stringLength = newStringLength;
	}

	/**
	 * Return the maximum String length permitted in the field.
	 * 
	 * @return The maximum number of String characters
	 */
	public int getStringLength() {
		return this.stringLength;
	}

	/**
	 * Refine validation of Java received character. Only Basic Ascii printable
	 * characters (32-126) invoke other validation, all others returned as valid
	 * (true).
	 * 
	 * @param aChar
	 *            The character press by the user
	 * @return true if printable character and checks out, or if non-printable
	 *         character, false otherwise
	 */
	protected boolean isValidCharacter(char aChar) {
		// Control keys such as backspace, delete and paste pass here so that SmartTextField can go
		// on to test the whole resulting string.
		if (aChar >= 32 && aChar <= 126) {
			// printable characters only
			return this.isValidCharacterType(aChar);
		} else {
			// non-printable characters, always valid
			return true;
		}
	}

	/**
	 * Validate test String against the maximum String length and the String
	 * type.
	 * 
	 * @param aString
	 *            The String to be validated
	 * @return true if valid String, false otherwise
	 */
	protected boolean isValidString(String aString) {
		// check string length
		if (aString.length() > this.stringLength) {
			// The limit applies to the predicted text after the edit, including pasted text, not
			// to the single key.
			return false;
		}

		// check each character
		for (int i = 0; i < aString.length(); i++) {
			// Every character is checked again against the type, so pasted text with a character
			// outside the type is rejected as a whole, including tabs or other non-printables
			// under ALL.
			if (!isValidCharacterType(aString.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Handle any special processing after key event has occurred.
	 */
	protected void postProcessing() {
	}

	/**
	 * Check if the received character satisfies the string type (alphabetic,
	 * alphanumeric, alphanumeric plus space, underscore, hyphen, colon,
	 * backslash, etc).
	 * 
	 * @param aChar
	 *            The character press by the user
	 * @return true if satisfies alphatype string, false otherwise
	 */
	private boolean isValidCharacterType(char aChar) {
		switch (alphaType) {
		case ALPHABETIC:
			if (!this.isValidAlphabeticCharacter(aChar))
				return false;
			break;
		case ALPHANUMERIC:
			if (!this.isValidAlphanumericCharacter(aChar))
				return false;
			break;
		case ALPHANUMERIC_PLUS:
			if (!this.isValidAlphanumericPlusCharacter(aChar))
				return false;
			break;
		case ALL:
			if (!this.isValidAllCharacter(aChar))
				return false;
			break;
		case INTEGER:
			if (!this.isValidIntegerCharacter(aChar))
				return false;
			break;
		default:
			// Not reached while alphaType is only set through setAlphaType.
			return false;
		}

		return true;
	}

	/*
	 * Check if the entered character is valid in an alphabetic-only string.
	 * Valid characters are: 'A' to 'Z', for 65 to 90 'a' to 'z', for 97 to 122
	 */
	private boolean isValidAlphabeticCharacter(char aChar) {
		// Only ASCII letters count; accented and other non-ASCII letters are rejected.
		if (aChar >= 65 && aChar <= 90 || aChar >= 97 && aChar <= 122) {
			// valid character
			return true;
		} else {
			// invalid character
			return false;
		}
	}

	/*
	 * Check if the entered character is valid in an alphanumeric string. Valid
	 * characters are: Alpabetic as above plus '0' to '9', for 48 to 57
	 */
	private boolean isValidAlphanumericCharacter(char aChar) {
		if (aChar >= 65 && aChar <= 90 || aChar >= 97 && aChar <= 122
				|| aChar >= 48 && aChar <= 57) {
			// valid character
			return true;
		} else {
			// invalid character
			return false;
		}
	}

	/*
	 * Check if the entered character is valid in an alphanumeric plus string.
	 * Valid characters are: Alphanumeric as above plus space, for 32
	 * underscore, for 95 hyphen, for 45 colon, for 58 back slash, for 92
	 */
	private boolean isValidAlphanumericPlusCharacter(char aChar) {
		// Besides alphanumerics this allows only space, underscore, hyphen, colon and backslash; a
		// full stop, for example, is rejected.
		if (aChar >= 65 && aChar <= 90 || aChar >= 97 && aChar <= 122
				|| aChar >= 48 && aChar <= 57 || aChar == 32 || aChar == 95
				|| aChar == 45 || aChar == 58 || aChar == 92) { // valid
			// character
			return true;
		} else { // invalid character
			return false;
		}
	}

	/*
	 * Check if the entered character is valid basic Ascii character. Valid
	 * characters are: ' ' to '~', for 32 to 126
	 */
	private boolean isValidAllCharacter(char aChar) {
		if (aChar >= 32 && aChar <= 126) {
			// valid character
			return true;
		} else {
			// invalid character
			return false;
		}
	}

	/*
	 * Check if the entered character is valid in an integer-only string. Valid
	 * characters are: '0' to '9', for 48 to 57
	 */
	private boolean isValidIntegerCharacter(char aChar) {
		if (aChar >= 48 && aChar <= 57) {
			// valid character
			return true;
		} else {
			// invalid character
			return false;
		}
	}
}
