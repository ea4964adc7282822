package ie.galrirel.common.map;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This collection extends HashMap and fires off Collection events when the map is altered.
 * 
 * TO DO: We should extend AbstractMap instead
 * 
 * @see java.util.HashMap
 * @see ie.galrirel.common.collection.CollectionEvent
 * @see ie.galrirel.common.collection.CollectionListener
 * @see ie.galrirel.common.collection.ObservableCollection
 */
public class ObservableMap extends HashMap implements ObservableCollection
{
	/**
	 * Kept free of duplicates by addCollectionListener. Unlike ObservableList(Collection), none of
	 * the constructors fires an event.
	 */
	protected ArrayList listeners = new ArrayList();
	
//	------------------------------------------------
//	Constructors
//	------------------------------------------------
	public ObservableMap(int initialCapacity, float loadFactor)
	{
		super(initialCapacity, loadFactor);
	}
	public ObservableMap(int initialCapacity)
	{
		super(initialCapacity);
	}
	public ObservableMap()
	{
		super();
	}
	public ObservableMap(Map m)
	{
		super(m);
	}
	
//	------------------------------------------------
//	Overides - Fire events when the Map is altered.
//	------------------------------------------------
	public Object put(Object key, Object value)
	{
		// Replacing the value of an existing key also fires ADD, not MODIFY. The previous
		// value, or null, is returned.
		Object o = super.put(key, value);
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
		return o;
	}

	public Object remove(Object key)
	{		
		// Fires even when the key was not present and the map did not change.
		Object o = super.remove(key);
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
		return o;	
	}
	
	//can throw NullPointerException
	public void putAll(Map t)
	{
		super.putAll(t);
		// If super.putAll throws, this line is not reached and no event fires.
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
	}
	public void clear()
	{
		super.clear();
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
	}
	
	
	
//	------------------------------------------------
//	Implmentation of the ObservableCollection interface
//	------------------------------------------------
//	Register for events when the underlying collection changes.
//	To prevent possible errors only allow a listener to be added once.
public void addCollectionListener(CollectionListener l)
{			
	if (!listeners.contains(l))
	{	
		listeners.add(l);
    }
}
public void removeCollectionListener(CollectionListener l)
{
	listeners.remove(l);
}
protected void fireCollectionEvent(CollectionEvent e)
{
	Iterator i = listeners.iterator();
	while (i.hasNext())
	{
		((CollectionListener)i.next()).collectionChanged(e);
	}
}
	
	
	
}
