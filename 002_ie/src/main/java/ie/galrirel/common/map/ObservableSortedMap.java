package ie.galrirel.common.map;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This collection extends TreeMap and fires off Collection events when the map is altered.
 * 
 * @see java.util.TreeMap
 * @see ie.galrirel.common.collection.CollectionEvent
 * @see ie.galrirel.common.collection.CollectionListener
 * @see ie.galrirel.common.collection.ObservableCollection
 */
public class ObservableSortedMap extends TreeMap implements ObservableCollection
{
	/**
	 * Kept free of duplicates by addCollectionListener. None of the constructors fires an event.
	 */
	protected ArrayList listeners = new ArrayList();
	
  
//	------------------------------------------------
//	Constructors
//	------------------------------------------------
	public ObservableSortedMap()
	{
		super();
	}
	public ObservableSortedMap(Comparator c)
	{
		super(c);
	}
	public ObservableSortedMap(Map m)
	{
		super(m);
	}
	public ObservableSortedMap(SortedMap m)
	{
		super(m);
	}
		
//	------------------------------------------------
//	Overides - Fire events when the Map is altered.
//	------------------------------------------------

	public Object put(Object key, Object value)
	{
		// Replacing the value of an existing key also fires ADD. A key that cannot be compared
		// under the map's ordering throws before any event fires.
		Object o = super.put(key, value);
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
		return o;
	}

	public Object remove(Object key)
	{		
		Object o = super.remove(key);
		// Fires even when the key was not present and the map did not change.
		fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
		return o;	
	}
	
	//can throw NullPointerException and ClassCastException
	public void putAll(Map t)
	{
		super.putAll(t);
		// Reached only if super.putAll did not throw on a null or incomparable key.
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
	// A listener must not add or remove listeners inside collectionChanged, or the iterator throws
	// ConcurrentModificationException. listeners is null while the superclass constructor copies a
	// map in, before this class's fields are set: no listener can be registered yet.
	if (listeners == null)
		return;
	Iterator i = listeners.iterator();
	while (i.hasNext())
	{
		((CollectionListener)i.next()).collectionChanged(e);
	}
}
	
	
	
}
