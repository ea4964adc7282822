package ie.galrirel.common.map;

/**
 * The library's name for commons-collections' insertion-ordered map: get(int) gives the key at a
 * position and getValue(int) its value.
 */
public class LinkedMap extends org.apache.commons.collections.map.LinkedMap {
}
