/*
 * A List that forwards every call to an inner list and, after each mutating call made through it,
 * tells registered CollectionListeners with an ADD, REMOVE or MODIFY event; BeanTableModel, for
 * one, rebuilds its rows on each event. Its own iterator removes through the outer remove, so that
 * removal is reported too. listIterator and subList hand out the inner list's views, and changes
 * made through them raise no event.
 */
package ie.galrirel.common.table;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Vector;

public class WrappedList implements List, ObservableCollection {

    private List list = null;
    /**
     * The Vector keeps registration order; adding one listener twice notifies it twice, and remove
     * drops one copy.
     */
    private Collection listeners = new Vector();
    /**
     * Each Itr takes a snapshot of this value when it is created and compares against it in next
     * and remove.
     */
    protected transient int modCount = 0;

    public WrappedList() {
        this(new ArrayList());
    }

    public WrappedList(List list) {
        this.list = list;
    }

    /**
     * Copies the set into a new ArrayList, in the set's iteration order.
     */
    public WrappedList(Set set) {
        this(new ArrayList(set));
    }

    /**
     * Listeners run after the inner call, so they see the changed list; the event fires even when
     * the call reports no change, and not at all if it throws.
     */
    public boolean add(Object obj) {
        boolean temp = list.add(obj);
        notify(CollectionEvent.ADD);
        return temp;
    }

    public void add(int index, Object element) {
        list.add(index, element);
        notify(CollectionEvent.ADD);
    }

    public boolean addAll(Collection collection) {
        boolean temp = list.addAll(collection);
        notify(CollectionEvent.ADD);
        return temp;
    }

    public boolean addAll(int index, Collection collection) {
        boolean temp = list.addAll(index, collection);
        notify(CollectionEvent.ADD);
        return temp;
    }

    /**
     * Reports REMOVE even when the list was already empty.
     */
    public void clear() {
        list.clear();
        notify(CollectionEvent.REMOVE);
    }

    public boolean contains(Object obj) {
        return list.contains(obj);
    }

    public boolean containsAll(Collection collection) {
        return list.containsAll(collection);
    }

    public Object get(int param) {
        return list.get(param);
    }

    public int indexOf(Object obj) {
        return list.indexOf(obj);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public Iterator iterator() {
        return new Itr();
    }

    public int lastIndexOf(Object obj) {
        return list.lastIndexOf(obj);
    }

    public ListIterator listIterator() {
        return list.listIterator();
    }

    public ListIterator listIterator(int param) {
        return list.listIterator(param);
    }

    public Object remove(int param) {
        Object o = list.remove(param);
        notify(CollectionEvent.REMOVE);
        return o;
    }

    public boolean remove(Object obj) {
        boolean temp = list.remove(obj);
        notify(CollectionEvent.REMOVE);
        return temp;
    }

    public boolean removeAll(Collection collection) {
        boolean temp = list.removeAll(collection);
        notify(CollectionEvent.REMOVE);
        return temp;
    }

    public boolean retainAll(Collection collection) {
        boolean temp = list.retainAll(collection);
        notify(CollectionEvent.REMOVE);
        return temp;
    }

    /**
     * set is the only call that reports MODIFY.
     */
    public Object set(int index, Object element) {
        Object o = list.set(index, element);
        notify(CollectionEvent.MODIFY);
        return o;
    }

    public int size() {
        return list.size();
    }

    public List subList(int from, int to) {
        return list.subList(from, to);
    }

    public Object[] toArray() {
        return list.toArray();
    }

    public Object[] toArray(Object[] obj) {
        return list.toArray(obj);
    }

    public void addCollectionListener(CollectionListener l) {
        listeners.add(l);
    }

    public void removeCollectionListener(CollectionListener l) {
        listeners.remove(l);
    }

    /**
     * Builds one event with this list as its source and passes it to each listener in turn on the
     * calling thread; an exception from a listener stops the remaining listeners and reaches the
     * mutating caller after the list has already changed.
     */
    private void notify(int type) {
        CollectionEvent event = new CollectionEvent(this, type);
        CollectionListener listener;
        for(Iterator it = listeners.iterator(); it.hasNext(); ) {
            listener = (CollectionListener)it.next();
            listener.collectionChanged(event);
        }//end for
    }//end notify()

    public List getWrappedList() {
        return list;
    }//end getWrappedList()


    // Private Classes
    private class Itr implements Iterator {
        /**
         * Index of element to be returned by subsequent call to next.
         */
        int cursor = 0;

        /**
         * Index of element returned by most recent call to next or
         * previous.  Reset to -1 if this element is deleted by a call
         * to remove.
         */
        int lastRet = -1;

        /**
         * The modCount value that the iterator believes that the backing
         * List should have.  If this expectation is violated, the iterator
         * has detected concurrent modification.
         */
        int expectedModCount = modCount;

        /**
         * Compares against the current size, so growth during iteration extends the walk.
         */
        public boolean hasNext() {
            return cursor != size();
        }

        /**
         * Reads by index through get; for example, with size 3 and cursor 3, get throws and the
         * caller gets NoSuchElementException instead.
         */
        public Object next() {
            checkForComodification();
            try {
                Object next = get(cursor);
                lastRet = cursor++;
                return next;
            } catch(IndexOutOfBoundsException e) {
                checkForComodification();
                throw new NoSuchElementException();
            }
        }

        /**
         * Example: after next returned index 2, cursor is 3; removing index 2 shifts later
         * elements down, so cursor drops to 2 and the next call returns what was at index 3.
         * Resetting lastRet makes a second remove without a call to next throw
         * IllegalStateException.
         */
        public void remove() {
            if(lastRet == -1) {
                throw new IllegalStateException();
            }

            checkForComodification();

            try {
                WrappedList.this.remove(lastRet);
                if(lastRet < cursor) {
                    cursor--;
                }

                lastRet = -1;
                expectedModCount = modCount;
            } catch(IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }//end catch
        }//end remove

        final void checkForComodification() {
            if(modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }
    }
}//end WrappedList
