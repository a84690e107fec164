// Stand-in for protobuf's MapFieldLite (obfuscated aa.j0_2): a map.
package aa;

import java.util.LinkedHashMap;

/**
 * Stays a plain mutable map; protobuf's MapFieldLite throws on writes once made immutable.
 */
public class j0_2<K, V> extends LinkedHashMap<K, V> {
}
