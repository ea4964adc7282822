/*
 * Immutable comparison operator that pairs a symbol with readable text. The six shared constants
 * are the only predefined instances. equals is not overridden, so two instances are equal only if
 * they are the same object.
 */
package ie.galrirel.common;

public class MathOperator {

	private final String symbol;
	private final String text;
	
	
	public MathOperator(String opSymbol, String opText)
	{
		this.symbol = opSymbol;
		this.text = opText;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	public String getSymbol()
	{
		return this.symbol;
	}
	
	
	/**
	 * Returns only the symbol, so string concatenation such as in MathOperatorAndValue.toString
	 * shows ">=" rather than "Greater than or equal".
	 */
	public String toString()
	{
		return getSymbol();
	}
	
	public static final MathOperator GREATER_THAN = new MathOperator(">", "Greater than");
	public static final MathOperator LESS_THAN = new MathOperator("<", "Less than");
	
	public static final MathOperator GREATER_THAN_OR_EQUAL = new MathOperator(">=", "Greater than or equal");
	public static final MathOperator LESS_THAN_OR_EQUAL = new MathOperator("<=", "Less than or equal");
	public static final MathOperator EQUALS = new MathOperator("=", "Equals");
	public static final MathOperator NOT_EQUALS = new MathOperator("<>", "Not Equals");
}
