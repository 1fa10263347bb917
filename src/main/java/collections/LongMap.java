package collections;

import android.util.LongSparseArray;

// A map from long keys.
public class LongMap extends LongSparseArray<Object> {
}
