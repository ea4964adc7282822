/*
 * Declares one no-argument callback, setDirty, for implementers to supply.
 */
package ie.galrirel.listener;

public interface ItemDirtySupport
{
	public void setDirty();
}
