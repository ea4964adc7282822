package ie.galrirel.JData;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/*
 * This is a formatter for only allowing alpha-numeric charactors in a text input box
 */
public class JDataAlphaNumericFormatter extends DefaultFormatter
{
	public JDataAlphaNumericFormatter()
	{
		super();
		// Typing inserts characters instead of overwriting them.
		setOverwriteMode(false);
	}

	/**
	 * Accept only alpha-numeric text; blank text gives null
	 * @param string String
	 * @return Object
	 * @throws ParseException
	 */
	public Object stringToValue(String string) throws ParseException
	{
		if (string == null)
			return null;
		
		// Whitespace-only text gives null before the character check, so a blank field is
		// accepted.
		if (string.trim().length()==0)
			return null;

		if (HelperText.alphaNumericOnly(string) == false)
			throw new ParseException("Non Alpha-Numeric String", 0);

		// The original, untrimmed text is returned.
		return string;
	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";

		return O.toString();
	}

}
