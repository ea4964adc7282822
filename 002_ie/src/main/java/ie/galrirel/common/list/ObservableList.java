package ie.galrirel.common.list;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This collection extends ArrayList and fires off Collection events when the list is altered.
 * 
 * TO DO: This class does not expose all functionality of ArrayList (through not chosing not to overide
 * the right methods). Could do with refactoring to reuse code.
 * 
 * @see ArrayList
 * @see CollectionEvent
 * @see CollectionListener
 * @see ObservableCollection
 */
public class ObservableList extends ArrayList implements ObservableCollection
{
	/**
	 * Listeners are called in the order they were added. addCollectionListener keeps out entries
	 * that are equal by equals().
	 */
	protected ArrayList listeners = new ArrayList();

//	------------------------------------------------
//	Constructors
//	------------------------------------------------
/**
 * Create empty list of capacity.
 */
public ObservableList(int initialCapacity)
{
	super(initialCapacity);
}
/**
 * Create empty list of capacity ten
 */
public ObservableList()
{
	this(10);
}
/**
 * Create list and add all items of collection-par
 */
public ObservableList(Collection c)
{
	// ArrayList(Collection) does not go through the overridden add methods, so copying the
	// collection fires no events of its own.
	super(c);
	// Field initialisers have run by this point, so listeners is an empty list. No listener can be
	// registered yet, so this event reaches nobody.
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
}
//	------------------------------------------------
//	Overides - Fire events when the List is altered.
//	------------------------------------------------
public boolean add(Object o)
{
	boolean b = super.add(o);
	// Every insertion fires ADD, every removal fires REMOVE and set fires MODIFY. An event
	// fires only after the list has changed, so listeners see the new contents. If super throws,
	// no event fires.
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
	return b;
}
public boolean remove(Object o)
{
	boolean b = super.remove(o);
	// The event fires even when the element was absent and nothing was removed.
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
	return b;
}
public boolean addAll(Collection c)
{
	boolean b = super.addAll(c);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
	return b;
}
public boolean addAll(int index, Collection c)
{
	boolean b = super.addAll(index, c);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
	return b;
}
public boolean removeAll(Collection c)
{
	boolean b = super.removeAll(c);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
	return b;
}
public void clear()
{
	super.clear();
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
}
public Object set(int index, Object element)
{
	Object o = super.set(index, element);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.MODIFY));
	return o;
}
public void add(int index, Object element)
{
	super.add(index, element);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.ADD));
}
public Object remove(int index)
{
	Object o = super.remove(index);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
	return o;
}
public boolean retainAll(Collection c)
{
	// REMOVE fires even when every element was kept and the list is unchanged.
	boolean b = super.retainAll(c);
	fireCollectionEvent(new CollectionEvent(this, CollectionEvent.REMOVE));
	return b;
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
	// A listener must not add or remove listeners inside collectionChanged. The iterator would
	// then throw ConcurrentModificationException.
	Iterator i = listeners.iterator();
	while (i.hasNext())
	{
		((CollectionListener)i.next()).collectionChanged(e);
	}
}

}
