package ie.galrirel.common;

/**
 * A component that holds one value.
 */
public interface Valuable
{
	public Object getValue();

	public void setValue(Object o);
}
