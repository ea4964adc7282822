package ie.galrirel.beans.enquiry;

/**
 * Converts a value read from the database before it goes into the enquiry's table model.
 */
public interface IConverter
{
	public Object convert(Object target);
}
