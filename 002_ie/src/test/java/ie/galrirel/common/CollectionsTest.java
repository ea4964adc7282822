/*
 * Checks that the observable set, sorted set, list, map and sorted map copy the collection or map
 * given to their constructors, and that changes made through them reach a listener that writes
 * each event's type into a shared buffer. A second test builds a DCSTableModel from a ListMap of
 * column names to classes and checks column order, names and classes, and that removing a key
 * through the key set drops its value.
 */
package ie.galrirel.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

import org.junit.Test;

import ie.galrirel.common.collection.CollectionEvent;
import ie.galrirel.common.collection.CollectionListener;
import ie.galrirel.common.collection.ObservableCollection;
import ie.galrirel.common.list.ObservableList;
import ie.galrirel.common.list.WrappedList;
import ie.galrirel.common.map.ObservableMap;
import ie.galrirel.common.map.ObservableSortedMap;
import ie.galrirel.common.set.ObservableSet;
import ie.galrirel.common.set.ObservableSortedSet;
import ie.galrirel.common.util.ListMap;

/** Observable collections and maps. */
public class CollectionsTest
{
	/**
	 * One character per event, appended by the listener; cleared before the wrapped-list checks so
	 * earlier events do not count.
	 */
	private final StringBuilder events = new StringBuilder();
	private final CollectionListener log = e -> events.append(e.getType());

	/**
	 * Registers the same listener twice on purpose, so the expected event string also shows that a
	 * duplicate registration does not double notifications.
	 */
	private <T extends ObservableCollection> T observed(T c)
	{
		c.addCollectionListener(log);
		c.addCollectionListener(log);
		return c;
	}

	@Test
	public void collectionConstructorsCopyAndChangesNotify()
	{
		Collection<String> src = Arrays.asList("b", "a");
		TreeMap<String, Integer> map = new TreeMap<>();
		map.put("k", 1);
		// every constructor that takes a collection or map copies it
		ObservableSet set = observed(new ObservableSet(src));
		ObservableSortedSet sorted = observed(new ObservableSortedSet(src));
		ObservableList list = observed(new ObservableList(src));
		ObservableMap om = observed(new ObservableMap(map));
		// The raw Map cast picks a different constructor overload from the next line, so both
		// copying paths run on the same TreeMap.
		ObservableSortedMap osm = observed(new ObservableSortedMap((java.util.Map) map));
		ObservableSortedMap osm2 = observed(new ObservableSortedMap(map));
		assertEquals(2, set.size());
		assertEquals("a", sorted.first());
		// The list keeps source order, while the sorted set reorders so that "a" comes first.
		assertEquals(Arrays.asList("b", "a"), list);
		assertEquals(1, om.get("k"));
		assertEquals(1, osm.get("k"));
		assertEquals(1, osm2.get("k"));

		// These four changes produce "1201", one digit per change in order: remove 1, set 2, put
		// 0, clear 1 (one event for the whole clear).
		set.remove("a");
		list.set(0, "c");
		om.put("j", 2);
		sorted.clear();
		// a listener registered twice is called once
		assertEquals("1201", events.toString());

		// The listener is added only once here, and the buffer is reset so the assertion sees just
		// the add (0) and remove (1).
		WrappedList wrapped = new WrappedList(new ArrayList<>(src));
		wrapped.addCollectionListener(log);
		events.setLength(0);
		wrapped.add("d");
		wrapped.remove("b");
		assertEquals("01", events.toString());
	}

	@Test
	public void listMapKeepsOrderAndDrivesTableModel()
	{
		// Keys keep insertion order and putting "Name" again adds no column, so the model has two
		// columns with Qty at index 1.
		ListMap cols = new ListMap();
		cols.put("Name", String.class);
		cols.put("Qty", Integer.class);
		cols.put("Name", String.class);
		DCSTableModel tm = new DCSTableModel(cols);
		assertEquals(2, tm.getColumnCount());
		assertEquals("Qty", tm.getColumnName(1));
		assertEquals(Integer.class, tm.getColumnClass(1));
		// Removing through the key-set view changes the map itself: the key list and the values
		// both lose the Name entry.
		cols.keySet().remove("Name");
		assertEquals(Arrays.asList("Qty"), cols.getKeyList());
		assertEquals(Arrays.asList(Integer.class), new ArrayList<Object>(cols.values()));
	}
}
