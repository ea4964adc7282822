package ie.galrirel.wizard;

public interface Validatable
{
	/**
	 * @return null when valid; "" to block silently; otherwise the message to show
	 */
	public String isValid();
}
