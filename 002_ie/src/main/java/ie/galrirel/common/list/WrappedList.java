package ie.galrirel.common.list;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

/**
 * This collection implements the list interface and controls access to an inner 
 * LIST object.
 * All list methods are forwarded to the wrapped list, and listeners are notified
 * whenever the list is altered through this wrapper.
 */
public class WrappedList implements List, ObservableCollection{
    
    /**
     * The given list is used as is, not copied. Changes made directly to it fire no events here.
     */
    private List list = null;    
    /**
     * Unlike the Observable classes, nothing stops the same listener being added twice. It is then
     * notified twice per change, and each remove takes out only one entry.
     */
    private Collection listeners = new Vector();
    
    /**
     * Constructor.
     * @param list to wrap.
     */
    public WrappedList(List list){
        this.list = list;
    }    
    
    /**
     * Constructor.
     * @param set to convert to a wrapped list.
     */
    public WrappedList(Set set){
        // The copy follows the set's iteration order. Later changes to the set do not reach this
        // list.
        this(new ArrayList(set));
    }
    
    /* List implementation */
    public boolean add(Object obj){
        boolean temp = list.add(obj);
        // Insertions fire ADD, removals and clear fire REMOVE, and set fires MODIFY. Each event
        // fires after the inner list has changed, even when the call reports no change.
        notify(CollectionEvent.ADD);  
		return temp;
    }
    public void add(int index, Object element){
        list.add(index, element);
		notify(CollectionEvent.ADD);
    }
    public boolean addAll(Collection collection){
        boolean temp = list.addAll(collection);
        notify(CollectionEvent.ADD);      
        return temp;
    }
    public boolean addAll(int index, Collection collection){
        boolean temp = list.addAll(index, collection);
        notify(CollectionEvent.ADD);      
        return temp;
    }
    public void clear(){
        list.clear();
        notify(CollectionEvent.REMOVE);
    }
    public boolean contains(Object obj){
        return list.contains(obj);
    }
    public boolean containsAll(Collection collection){
        return list.containsAll(collection);
    }
    public Object get(int param) {
        return list.get(param);
    }
    public int indexOf(Object obj){
        return list.indexOf(obj);
    }
    public boolean isEmpty(){
        return list.isEmpty();
    }
    /**
     * Removals through this iterator, the list iterators or subList go straight to the inner list
     * and fire no event.
     */
    public Iterator iterator(){
        return list.iterator();
    }
    public int lastIndexOf(Object obj){
        return list.lastIndexOf(obj);
    }
    public ListIterator listIterator(){
        return list.listIterator();
    }
    public ListIterator listIterator(int param){
        return list.listIterator(param);
    }
    public Object remove(int param){
        Object o = list.remove(param);
        notify(CollectionEvent.REMOVE);        
        return o;
    }
    public boolean remove(Object obj){
        boolean temp = list.remove(obj);
        notify(CollectionEvent.REMOVE);
        return temp;
    }
    public boolean removeAll(Collection collection){
        boolean temp = list.removeAll(collection);
        notify(CollectionEvent.REMOVE);
        return temp;
    }
    public boolean retainAll(Collection collection){
        boolean temp = list.retainAll(collection);
        notify(CollectionEvent.REMOVE);
        return temp;
    }
    public Object set(int index, Object element){
        Object o = list.set(index, element);
        notify(CollectionEvent.MODIFY);
        return o;
    }
    public int size(){
        return list.size();
    }
    public List subList(int from, int to){
        return list.subList(from, to);
    }
    public Object[] toArray(){
        return list.toArray();
    }    
    public Object[] toArray(Object[] obj){
        return list.toArray(obj);
    }
    
    
    /* Observable Collection Implementation */
    public void addCollectionListener(CollectionListener l) {
        listeners.add(l);
    }

    public void removeCollectionListener(CollectionListener l) {
        listeners.remove(l);
    }

    private void notify(int type){
        // The event source is this wrapper, not the inner list, so listeners cannot reach the
        // inner list through it.
        CollectionEvent event = new CollectionEvent(this, type);
        CollectionListener listener = null;
        Iterator it = listeners.iterator();
        while(it.hasNext()){
            listener = (CollectionListener)it.next();
            listener.collectionChanged(event);
        }        
    }

}
