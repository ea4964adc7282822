package ie.galrirel.common.iterator;

import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.OrderedIterator;

/**
 * Defines an iterator that operates over a <code>Map</code> in a forward order, with the ability to move backwards.
 * <P>
 * This iterator allows both forward and reverse iteration through a map. The order of the iterator is implementation
 * dependent, thus a <code>LinkedMap</code> will iterate in order, whereas a <code>HashedMap</code> will iterate in
 * a random order. In addition to the normal <code>MapIterator</code> methods, this provides explicit methods
 * to iterate both forwards and backwards over the map. Calling <code>previous()</code> when
 * <code>hasPrevious()</code> returns <code>false</code> will cause an exception.
 * <P>
 * <pre>
 * OrderedMapIterator it = myMap.orderedMapIterator();
 * while (it.hasNext()) {
 *   Object key = it.next();
 *   Object value = it.getValue();
 * }
 * </pre>
 */
public interface OrderedMapIterator extends MapIterator, OrderedIterator {
  /**
   * Checks to see if there is a previous key in the map.
   * @return true if the map has a previous key
   */
  boolean hasPrevious();

  /**
   * Gets the previous key in the map.
   * @return the previous key
   * @throws java.util.NoSuchElementException if there is no previous key
   */
  Object previous();
}
