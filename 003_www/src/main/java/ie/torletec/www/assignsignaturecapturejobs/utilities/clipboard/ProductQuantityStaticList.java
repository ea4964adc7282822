/*
 * Holds a fixed list of 45 strings, filled in a set order by the constructor, so each instance
 * carries its own list with the same entries. Most entries follow a dotted three-group pattern,
 * while four are short plain labels. The getter hands out that list itself rather than a copy.
 */
package ie.torletec.www.assignsignaturecapturejobs.utilities.clipboard;

import java.util.ArrayList;
import java.util.List;

public class ProductQuantityStaticList {

    /**
     * ArrayList keeps insertion order, so callers see the entries in the order the constructor
     * adds them.
     */
    private List<String> productQuantityList = new ArrayList<String>();

    /**
     * Builds the list on each construction. Adding, removing or reordering lines here changes
     * exactly what every later caller reads.
     */
    public ProductQuantityStaticList() {

        productQuantityList.add("1101.2111.001");
        productQuantityList.add("1101.2112.001");
        productQuantityList.add("1101.2114.001");
        productQuantityList.add("1101.2115.001");
        productQuantityList.add("1101.2116.001");
        productQuantityList.add("1101.5111.025");
        productQuantityList.add("1101.5112.001");
        productQuantityList.add("1101.5121.005");
        productQuantityList.add("1101.5122.750");
        productQuantityList.add("1101.3011.005");
        productQuantityList.add("1101.3022.001");
        productQuantityList.add("1101.6251.001");
        productQuantityList.add("1101.6252.001");
        productQuantityList.add("1101.6221.001");
        productQuantityList.add("1101.6222.001");
        productQuantityList.add("1101.6911.001");
        productQuantityList.add("1101.7211.001");
        productQuantityList.add("1101.7212.001");
        productQuantityList.add("1109.1201.225");
        productQuantityList.add("1109.1202.075");
        productQuantityList.add("1102.1011.020");
        productQuantityList.add("1102.1020.020");
        productQuantityList.add("1102.1021.001");
        productQuantityList.add("1102.1003.060");
        productQuantityList.add("1102.1005.000");
        productQuantityList.add("1102.1005.020");
        productQuantityList.add("1102.1081.001");
        productQuantityList.add("1102.1081.002");
        productQuantityList.add("1102.1082.001");
        productQuantityList.add("1102.1082.002");
        productQuantityList.add("1102.1084.100");
        productQuantityList.add("1102.1085.002");
        productQuantityList.add("1107.0101.001");
        productQuantityList.add("1107.0191.001");
        productQuantityList.add("1107.0193.100");
        productQuantityList.add("1107.1112.001");
        productQuantityList.add("1107.2101.060");
        productQuantityList.add("1107.2201.050");
        productQuantityList.add("ras1");
        productQuantityList.add("1108.1212.020");
        productQuantityList.add("ras2");
        productQuantityList.add("1190.0303.200");
        productQuantityList.add("1190.0501.001");
        productQuantityList.add("ras3");
        productQuantityList.add("ras4");

    }

    /**
     * Returns the internal List itself, not a copy, so changes a caller makes to it show up for
     * every other user of this instance.
     */
    public List<String> getProductQuantityMap() {

                
        return productQuantityList;
    }
}
