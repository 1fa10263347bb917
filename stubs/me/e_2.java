// Stands in for Play services' API manager: j the connections by key.
package me;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 {
    public final Map<Object, Object> j = new ConcurrentHashMap<>();
}
