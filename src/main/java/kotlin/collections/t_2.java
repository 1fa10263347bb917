package kotlin.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

// CollectionsKt look-alike.
public final class t_2 {
    public static Set W0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Object t0(List items) {
        return CollectionsKt.first(items);
    }

    public static Object v0(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static Object K0(Iterable items) {
        return CollectionsKt.single(items);
    }

    public static List S0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static int[] R0(Collection<Integer> items) {
        return CollectionsKt.toIntArray(items);
    }
}
