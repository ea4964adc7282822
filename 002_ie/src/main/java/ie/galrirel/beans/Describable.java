package ie.galrirel.beans;

/**
 * An object that has a description to show.
 */
public interface Describable {

    public String getDescription();
}
