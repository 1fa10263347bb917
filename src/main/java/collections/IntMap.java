package collections;

import android.util.SparseArray;

// A map from int keys.
public class IntMap extends SparseArray<Object> {
}
