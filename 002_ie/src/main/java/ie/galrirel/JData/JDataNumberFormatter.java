package ie.galrirel.JData;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/**
 * This is a formatter for only allowing numbers in a text input box
 */
public class JDataNumberFormatter extends DefaultFormatter
{
	public JDataNumberFormatter()
	{
		super();
		setOverwriteMode(false);
	}

	/**
	 * Parse the text as an Integer; blank text gives null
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
		
		int i = 0;
		
		try
		{
			// parseInt rejects surrounding spaces and values outside the int range; for example, "
			// 12" gives NAN.
			i = Integer.parseInt(string);
		}
		catch(NumberFormatException e)
		{
			throw new ParseException("NAN", 0);
		}

		// Blank text gives null rather than 0, so an empty field is distinct from zero.
		return new Integer(i);
	}

	public String valueToString(Object O) throws ParseException
	{
		if (O==null)
			return "";

		return O.toString();
	}

}
