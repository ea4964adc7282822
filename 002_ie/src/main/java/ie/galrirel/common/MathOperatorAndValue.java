package ie.galrirel.common;

import java.math.BigDecimal;

public class MathOperatorAndValue {

	private MathOperator operator;
	private BigDecimal value;
	
	

	public MathOperatorAndValue(MathOperator operator, BigDecimal value) {
		super();
		
		setOperator(operator);
		setValue(value);
		
	}

	public MathOperator getOperator() {
		return operator;
	}

	public void setOperator(MathOperator operator) {
		this.operator = operator;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
	
	public String toString(){
		// e.g. GREATER_THAN with 10 gives "ie.galrirel.common.MathOperatorAndValue{value=10,
		// operator=>} ", trailing space included.
		return (MathOperatorAndValue.mathOperatorAndValueClass == null ? (MathOperatorAndValue.mathOperatorAndValueClass = classForName("ie.galrirel.common.MathOperatorAndValue")) : MathOperatorAndValue.mathOperatorAndValueClass)
				.getName()
				+ 
				"{"
					+"value="+value+", "
					+"operator="+operator+"} ";
	}
	
	
	// Looks up a class by name for the cached class field
	static Class classForName(String className)
	{
		try { return Class.forName(className); }
		catch (ClassNotFoundException ex) { throw (NoClassDefFoundError)(
				new NoClassDefFoundError().initCause(ex));
		}
	}

	/**
	 * Filled by classForName on the first toString call.
	 */
	static Class mathOperatorAndValueClass;
}
