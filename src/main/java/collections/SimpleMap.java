package collections;

import java.util.HashMap;

// A plain key-value map.
public class SimpleMap extends HashMap<Object, Object> {
}
