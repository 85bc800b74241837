/*
 * A Map that also carries one extra value, read through getValue.
 */
package unnamed;

import java.util.Map;

public interface ResultMap extends Map, MarkerInterface {
    Object getValue();

}
