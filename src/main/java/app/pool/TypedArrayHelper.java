package app.pool;

import android.content.res.TypedArray;

import java.util.Map;

/** Reads a boolean attribute into a parameter map under the given key. */
public final class TypedArrayHelper {
    private TypedArrayHelper() {
    }

    public static void putBoolean(TypedArray array, int index, boolean defaultValue, Map map, String key) {
        map.put(key, array.getBoolean(index, defaultValue));
    }
}
