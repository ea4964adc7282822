package ie.galrirel.common.set;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A HashSet that notifies registered listeners after each mutating call. The event carries only
 * its type, not the elements involved, so listeners must re-read the set.
 */
public class ObservableSet extends HashSet implements ObservableCollection
{
	protected ArrayList	listeners = new ArrayList();
	
	/**
	 * Constructs a new, empty set; the backing <tt>HashMap</tt> instance has
	 * default initial capacity (16) and load factor (0.75).
	 */
	public ObservableSet() 
	{
		super();
	}
	
   	/**
     * Constructs a new set containing the elements in the specified
     * collection.  The <tt>HashMap</tt> is created with default load factor
     * (0.75) and an initial capacity sufficient to contain the elements in
     * the specified collection.
     *
     * @param c the collection whose elements are to be placed into this set.
     */
    public ObservableSet(Collection c) 
    {
    	super(c);
    }

    /**
     * Constructs a new, empty set; the backing <tt>HashMap</tt> instance has
     * the specified initial capacity and the specified load factor.
     *
     * @param      initialCapacity   the initial capacity of the hash map.
     * @param      loadFactor        the load factor of the hash map.
     * @throws     IllegalArgumentException if the initial capacity is less
     *             than zero, or if the load factor is nonpositive.
     */
    public ObservableSet(int initialCapacity, float loadFactor) 
    {
    	super(initialCapacity, loadFactor);
    }

    /**
     * Constructs a new, empty set; the backing <tt>HashMap</tt> instance has
     * the specified initial capacity and default load factor, which is
     * <tt>0.75</tt>.
     *
     * @param      initialCapacity   the initial capacity of the hash table.
     * @throws     IllegalArgumentException if the initial capacity is less
     *             than zero.
     */
    public ObservableSet(int initialCapacity) 
    {
    	super(initialCapacity);
    }

	public boolean add(Object o) 
	{
		// Sent after the superclass change and whether or not anything changed, so listeners see
		// the new state but also get events for no-op calls. The return value still tells the
		// caller which case it was.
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
		// The superclass addAll may go through add, so listeners can receive per-element events
		// before this final one.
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
		// Fired even when the set was already empty.
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
	}

	public boolean retainAll(Collection c) 
	{
		boolean b = super.retainAll(c);
		// Reported as a removal, since retaining can only drop elements.
		fireCollectionEvent( new CollectionEvent(this, CollectionEvent.REMOVE) );
		return b;
	}
	
	public void addCollectionListener(CollectionListener l)
	{
		// A second registration of an equal listener is ignored, so each listener is called once
		// per event.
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
		// Listeners run in registration order on the caller's thread. Adding or removing a
		// listener from inside collectionChanged makes this iterator throw
		// ConcurrentModificationException.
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
