package ie.galrirel.JData;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/*
 * This is a formatter for Strings in text boxes; null is treated as an empty string
 */
public class JDataStringFormatter extends DefaultFormatter
{
	public JDataStringFormatter()
	{
		super();
		setOverwriteMode(false);
	}

	/**
	 * Return the text unchanged, or an empty string for null
	 * @param string String
	 * @return Object
	 * @throws ParseException
	 */
	public Object stringToValue(String string) throws ParseException
	{
		// Null becomes "", so this formatter never yields a null value. Other text, including
		// whitespace, is kept unchanged.
		if (string == null)
			return "";

		return string;
	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";

		return O.toString();
	}

}
