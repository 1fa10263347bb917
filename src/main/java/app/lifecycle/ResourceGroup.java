/*
 * Groups three related objects, each typed as Object, that are filled in one of two ways: from a
 * caller-supplied resource, scheduled executor and listener object, or with a fresh SharedUtils,
 * an insertion-ordered map and an insertion-ordered set. Callers must cast each field to match the
 * constructor that was used.
 */
package app.lifecycle;

import com.google.android.gms.internal.ads.cq0;
import com.google.android.gms.internal.ads.rq;

import app.util.SharedUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

public final class ResourceGroup {

    public final Object resource;
    public final Object tasks;
    public final Object listeners;
    /**
     * Only the three-argument constructor sets this to true; the no-argument one leaves it false.
     * It is volatile, so a change made on one thread is seen by the others.
     */
    public volatile boolean active;

    public ResourceGroup(rq resource, ScheduledExecutorService tasks, cq0 listeners) {
        this.active = true;
        this.resource = resource;
        this.tasks = tasks;
        this.listeners = listeners;
    }

    public ResourceGroup() {
        SharedUtils sharedUtils = new SharedUtils();
        this.resource = sharedUtils;
        this.tasks = new LinkedHashMap();
        this.listeners = new LinkedHashSet();
    }

    /**
     * Null is skipped. Any exception from close, checked or not, is rethrown wrapped in a
     * RuntimeException rather than swallowed.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
