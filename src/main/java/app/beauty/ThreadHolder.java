/*
 * Keeps one process-wide ThreadHolder, created on the first getInstance call under a lock on the
 * class, with a second null check inside the lock. Its handlerThread and dispatcher fields start
 * null and are never set here.
 */
package app.beauty;

import android.os.HandlerThread;
import tasks.CenterShowAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * 持有 HandlerThread 及其分发对象的单例。
 */
public final class ThreadHolder {
    public HandlerThread handlerThread;
    public CenterShowAction dispatcher;

    public static volatile ThreadHolder instance;

    public static final ThreadHolder getInstance() {
        if (instance == null) {
            synchronized (ThreadHolder.class) {
                if (instance == null) {
                    instance = new ThreadHolder();
                }
            }
        }
        ThreadHolder holder = instance;
        if (holder != null) {
            return holder;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }
}
