/*
 * Holds an AppHelper built with a null argument, a lazy value from
 * AvatarControllerProvider.INSTANCE, and a ConcurrentHashMap, while instance is never assigned
 * here.
 */
package app.beauty;

import java.util.concurrent.ConcurrentHashMap;

import lang.Lazy;
import lazyutil.LazyUtils;

/**
 * 持有全局状态的字段。
 */
public final class AppState {
    public static final AppHelper defaultHandler = new AppHelper((Object) null);
    public final Lazy lazyStore = LazyUtils.lazy(AvatarControllerProvider.INSTANCE);
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static volatile AppState instance;
}
