package ie.galrirel.JData;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/*
 * This is a formatter for only allowing short numbers in a text input box
 */
public class JDataShortFormatter extends DefaultFormatter
{
	public JDataShortFormatter()
	{
		super();
		setOverwriteMode(false);
	}

	/**
	 * Parse the text as a Short; blank text gives null
	 * @param string String
	 * @return Object
	 * @throws ParseException
	 */
	public Object stringToValue(String string) throws ParseException
	{
		if (string == null)
			return null;
		
		if (string.trim().length() == 0)
			return null;
		
		short i = 0;
		
		try
		{
			// Values outside -32768..32767 fail, so "40000" gives NAN. Surrounding spaces are also
			// rejected.
			i = Short.parseShort(string);
		}
		catch(NumberFormatException e)
		{
			throw new ParseException("NAN", 0);
		}

		// Blank text gives null rather than 0, so an empty field is distinct from zero.
		return new Short(i);
	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";

		return O.toString();
	}

}
