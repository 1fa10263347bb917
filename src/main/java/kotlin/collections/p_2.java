package kotlin.collections;

import java.util.Collection;

// CollectionsKt.collectionSizeOrDefault(10) look-alike.
public final class p_2 {
    public static int f0(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
