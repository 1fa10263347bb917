// Stand-in for Firebase components' lazy set: a the providers still to read, b the values once read.
package ch;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import xh.c_2;

public final class q_2 {
    public final Set<c_2<?>> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
