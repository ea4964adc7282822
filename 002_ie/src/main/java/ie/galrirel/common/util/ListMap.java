package ie.galrirel.common.util;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * Class ListMap
 *
 * Maintains a list of the map's keys and values.
 */
public class ListMap implements Map {

	/**
	 * Removes all mappings from this map.
	 * 
	 *  @see java.util.Map#clear()
	 */
	public void clear() {
		// keyList and valueList are parallel: the value for keyList[i] is valueList[i], and both
		// must keep the same length.
		keyList.clear();
		valueList.clear();
	}

	/** 
	 * Returns <tt>true</tt> if this map contains a mapping for the 
	 * specified key.
	 * 
	 * @param key key whose presence in this map is to be tested.
	 * @return <tt>true</tt> if this map contains a mapping for the 
	 *		   specified key.
	 * 
	 * @see java.util.Map#containsKey(Object)
	 */
	public boolean containsKey(Object key) {
		// Lookups are linear scans using equals, and a null key works like any other.
		return keyList.contains(key);
	}

	/** 
	 * Returns <tt>true</tt> if this map contains a mapping for the 
	 * specified value.
	 * 
	 * @param value value whose presence in this map is to be tested.
	 * @return <tt>true</tt> if this map contains a mapping for the 
	 *		   specified value.
	 * 
	 * @see java.util.Map#containsValue(Object)
	 */
	public boolean containsValue(Object value) {
		return valueList.contains(value);
	}
	
	/**
	 * Not supported.
	 *
	 * @throws UnsupportedOperationException always
	 * 
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		// Because entrySet is unsupported, any caller that iterates entries fails, including
		// copying this map into another with putAll.
		throw new UnsupportedOperationException();
	}

	/**
	 * Compares the specified object with this map using the default
	 * (identity) comparison.
	 *
	 * @param object Object to be compared for equality with this map.
	 * @return <code>true</code> if the specified Object is this Map.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object object) {
		// we'll go with the default comparison for now
		return super.equals(object);
	}

	/** 
	 * Returns the value to which this map maps the specified key.  Returns 
	 * <tt>null</tt> if the map contains no mapping for this key; it's also 
	 * possible that the map explicitly maps the key to <tt>null</tt>.
	 *
	 * A return value of <tt>null</tt> does not <i>necessarily</i> indicate 
	 * that the map contains no mapping for the key; it's also
	 * possible that the map explicitly maps the key to <tt>null</tt>. The 
	 * <tt>containsKey</tt> operation may be used to distinguish these two 
	 * cases.
	 *
	 * @param key key whose associated value is to be returned.
	 * @return the value to which this map maps the specified key, or 
	 *	 <tt>null</tt> if the map contains no mapping for this key.
	 * 
	 * @see java.util.Map#get(Object)
	 */
	public Object get(Object key) {
		// Returns null both for a missing key and for a key mapped to null.
		int index = keyList.indexOf(key);
		
		return (0 <= index ? valueList.get(index) : null);
	}

	/**
	 * Return the map's list of keys.
	 * The list may be modified;
	 * 
	 * Note, if the key list is modified and certain values added, removed, 
	 * changed to enforce equal lists is undefined.
	 * 
	 * @return The key list
	 * @see #getValueList()
	 */
	public List getKeyList() {
		// The live list is returned; adding or removing on only one of the two lists breaks the
		// index pairing.
		return keyList;
	}

	/**
	 * Return the map's list of values.
	 * The list may be modified;
	 * 
	 * Note, if the value list is modified and certain values added, removed, 
	 * changed to enforce equal lists is undefined.
	 * 
	 * @return The value list
	 * @see #getKeyList()
	 */
	public List getValueList() {
		return valueList;
	}
	
	/** 
	 * Returns the hash code value for this map, i.e. the hash code of 
	 * <tt>keyList</tt> plus the hash code of <tt>valueList</tt>.
	 * 
	 * @return the hash code value for this map.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Depends on content, so the hash changes whenever the map changes, although equals is
		// identity only.
		return (keyList.hashCode() + valueList.hashCode());
	}

	/**
	 * Returns <tt>true</tt> if this map contains no key-value mappings.
	 *
	 * @return <tt>true</tt> if this map contains no key-value mappings.
	 * 
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		return keyList.isEmpty();
	}

	/** 
	 * Returns a set view of the keys contained in this map.  The set is 
	 * backed by the map, so changes to the map are reflected in the set, and 
	 * vice-versa.
	 *
	 * @return a set view of the keys contained in this map.
	 * 
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		
		return new AbstractSet() {
			public Iterator iterator() {return getIterator(ListMap.KEY);}
			public int size() {return keyList.size();}
			public boolean contains(Object o) {return keyList.contains(o);}
            // Reports a change by comparing the size before and after removing.
            public boolean remove(Object o) { int size = size();
                                              ListMap.this.remove(o);
                                              return (size != size());
                                            }
			public void clear() {ListMap.this.clear();}
		};		
	}

	/**
	 * Associates the specified value with the specified key in this map.  If 
	 * the map previously contained a mapping for this key, the old value is 
	 * replaced.
	 *
	 * @param key key with which the specified value is to be associated.
	 * @param value key the specified value is to be associated.
	 * @return previous value associated with specified key, or <tt>null</tt> 
	 *		   if there was no mapping for key.
	 * 
	 * @see java.util.Map#put(Object,Object)
	 */
	public Object put(Object key, Object value) {
		Object result = null;
		// An existing key keeps its position; a new key is appended, so insertion order is kept.
		int index = keyList.indexOf(key);
		
		// check for presence of key
		if(0 <= index) { // key exists
			// replace value
			result = valueList.set(index, value);
		}
		else // key not present
		{
			// add to collections
			keyList.add(key);
			valueList.add(value);
		}
			
		return result;
	}
	
	/** 
	 * Copies all of the mappings from the specified map to this map.  These 
	 * mappings will replace any mappings that this map had for any of the keys currently in the specified map.
	 *
	 * @param map map whose mappings are to be placed in this map.
	 * @throws NullPointerException if <tt>map</tt> is <tt>null</tt>.
	 * 
	 * @see java.util.Map#putAll(Map)
	 */
	public void putAll(Map map) {
		Object key;
		Set keys = map.keySet();
		
		for(Iterator iter = keys.iterator(); iter.hasNext();)
		{
			key = iter.next();
			// Entries from the source map are added in the order of its key set.
			this.put(key, map.get(key));
		}
	}
	
	/** 
	 * Removes the mapping for this key from this map if present.
	 *
	 * @param key key whose mapping is to be removed from the map.
	 * @return previous value associated with specified key, or <tt>null</tt> 
	 *		   if there was no mapping for key
	 * 
	 * @see java.util.Map#remove(Object)
	 */
	public Object remove(Object key) {
		Object result = null;
		// Removing shifts later entries down one place in both lists, keeping them paired.
		int index = keyList.indexOf(key);
		
		// check for presence of key
		if(0 <= index) { // key exists
			keyList.remove(index);
			result = valueList.remove(index);
		}
		
		return result;
	}

	/** 
	 * Returns the number of key-value mappings in this map.
	 *
	 * @return the number of key-value mappings in this map.
	 * @see java.util.Map#size()
	 */
	public int size() {
		return keyList.size();
	}

	/** 
	 * Returns a collection view of the values contained in this map.  The 
	 * collection is backed by the map, so changes to the map are reflected 
	 * in the collection, and vice-versa.
	 *
	 * @return a collection view of the values contained in this map.
	 * @see java.util.Map#values()
	 */
	public Collection values() {
		
		// There is no remove override here, so removal through this view goes through
		// ListMapIterator.remove.
		return new AbstractCollection() {
			public Iterator iterator() {return getIterator(ListMap.VALUE);}
			public int size() {return valueList.size();}
			public boolean contains(Object o) {return valueList.contains(o);}
			public void clear() {ListMap.this.clear();}
		};	
	}

	

/** 
 *  Returns an iterator over the appropriate list of entry elements.
 */
private Iterator getIterator(int aType)
{
	return new ListMapIterator(aType);
}



private List keyList = new ArrayList();
private List valueList = new ArrayList();

private static final int KEY = 0;
private static final int VALUE = 1;

/** 
 * Iterates over the key/value elements in the map.
 */
private class ListMapIterator implements Iterator
{
    /**
     * type picks which of the two lists is walked; index is the position of the next element to
     * return.
     */
    ListMapIterator(int aType)
    {
    	this.type = aType;
    	this.index = 0;
    }
    
    public boolean hasNext()
    {
		boolean result = false;
		
		if(KEY == this.type)
		{
			result = keyList.size() > index;
		}
		else 
		{
			result = valueList.size() > index;
		}
		
	    return result;
    }
    
    /**
     * Past the end this returns null, so a caller must use hasNext to tell the end from a stored
     * null.
     */
    public Object next()
    {
		Object result = null;
		
		if(this.hasNext())
		{
			if(KEY == this.type)
			{
				result = keyList.get(index++);
			}
			else 
			{
				result = valueList.get(index++);
			}
		}
		
	    return result;
    }
    
    public void remove()
    {
    	// step back to the element last returned by next()
    	if(index > 0)
    		index--;
    	// Removes the whole mapping by key, which removes the first equal key, and leaves index
    	// pointing at the element that moved into that slot.
    	ListMap.this.remove(keyList.get(index));
    }
    
    private int type = 0;
    private int index = 0;
}






}
