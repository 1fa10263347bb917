package kotlin.collections;

import java.util.AbstractList;
import java.util.RandomAccess;

// EmptyList look-alike.
public final class v_2 extends AbstractList<Object> implements RandomAccess {
    public static final v_2 INSTANCE = new v_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
