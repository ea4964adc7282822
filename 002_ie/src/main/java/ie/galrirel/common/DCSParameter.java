/*
 * Holds one bound condition for DCSPreparedStatement: the prefix, column and operator become SQL
 * text, and the value is bound to the matching placeholder.
 */
package ie.galrirel.common;

public class DCSParameter 
{
	public static final String _AND =" and ";
	public static final String _OR =" or ";
	public static final String _NOT_IN =" not in ";
	
	private String prefix;
	private String column;
	private String operator;
	private Object value;
	
	public DCSParameter(String column, Object value)
	{
		
		// Defaults to an equality test joined with " and ".
		this(_AND, column, "=", value);
	}
	
	public DCSParameter(String prefix, String column, String operator, Object value)
	{
		this.prefix = prefix;
		this.column = column;
		this.operator = operator;
		this.value = value;
	}
	
	public String getPrefix(){ return prefix;}	
	public String getColumn(){ return column;}
	public String getOperator(){ return operator;}
	public Object getValue(){ return value;}
}
