package ie.galrirel.common.set;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A TreeSet that notifies registered listeners after each mutating call. The event carries only
 * its type, so listeners re-read the set for details.
 */
public class ObservableSortedSet extends TreeSet implements ObservableCollection
{
	protected ArrayList	listeners = new ArrayList();

	/**
	 * Constructs a new, empty set, sorted according to the natural ordering
	 * of its elements.
	 */
	public ObservableSortedSet() 
	{
		super();
	}

    /**
     * Constructs a new, empty set, sorted according to the specified
     * comparator.
     *
     * @param c the comparator that will be used to sort this set.
     */
    public ObservableSortedSet(Comparator c) 
    {
    	super(c);
    }
    
   	/**
     * Constructs a new set containing the elements in the specified collection,
     * sorted according to the <i>natural ordering</i> of its elements.
     *
     * @param c the collection whose elements are to be placed into this set.
     * @throws ClassCastException if the elements in <tt>c</tt> are not
     *         <tt>Comparable</tt>.
     * @throws NullPointerException if the specified collection is null.
     */
    public ObservableSortedSet(Collection c) 
    {
    	super(c);
    }

    /**
     * Constructs a new set containing the same elements as the specified
     * sorted set, sorted according to the same ordering.
     *
     * @param s sorted set whose elements will comprise the new set.
     * @throws NullPointerException if the specified sorted set
     *         is <tt>null</tt>.
     */ 
    public ObservableSortedSet(SortedSet s) 
    {
    	super(s);
    }

	public boolean add(Object o) 
	{
		// Sent after the change even when nothing changed, e.g. when adding an element already
		// present. The return value tells the caller which case it was.
		boolean b = super.add(o);
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.ADD) );
		return b;
	}

	public boolean remove(Object o) 
	{
		boolean b = super.remove(o);
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
		return b;
	}

	public boolean addAll(Collection c) 
	{
		// TreeSet.addAll may call add per element, so listeners can receive those events before
		// this one.
		boolean b = super.addAll(c);
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.ADD) );
		return b;
	}

	public boolean removeAll(Collection c) 
	{
		boolean b = super.removeAll(c);
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
		return b;
	}

	public void clear() 
	{
		super.clear();
		// Fired even if the set was already empty.
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
	}

	public boolean retainAll(Collection c) 
	{
		boolean b = super.retainAll(c);
		// A removal, since retaining only ever drops elements.
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
		return b;
	}
	
	public void addCollectionListener(CollectionListener l)
	{
		// Duplicates are skipped, so each listener hears each event once.
		if (listeners.contains(l))
			return;
		
		listeners.add(l);
	}
	
	public void removeCollectionListener(CollectionListener l)
	{
		listeners.remove(l);
	}
	
	protected void fireCollectionEvent(CollectionEvent e)
	{
		// Called in registration order. Changing the listener list from inside a callback makes
		// this iterator throw ConcurrentModificationException.
		// Null while the superclass constructor copies a collection in, before this class's fields
		// are set: no listener can be registered yet.
		if (listeners == null)
			return;
		for (Iterator i = listeners.iterator(); i.hasNext(); )
		{
			((CollectionListener)i.next()).collectionChanged(e);
		}
	}
}
