package ie.galrirel.beans;

/**
 * An object with a name and an address.
 */
public interface NameAndAddressable {

    public String getName();

    public String getAddress();
}
