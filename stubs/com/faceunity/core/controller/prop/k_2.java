// Stands in for the FaceUnity SDK's prop controller: it keeps the props added and the values set on them; nothing is rendered.
package com.faceunity.core.controller.prop;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.propdata.EntryKey;

public final class k_2 {
    /** Prop id to the handle of its loaded bundle. */
    public final Map<Long, Integer> e = new LinkedHashMap<>();
    /** Prop id to the prop. */
    public final Map<Long, EntryKey> f = new LinkedHashMap<>();
    private final Bundles bundles = new Bundles();
    private int nextHandle = 1;

    public final Bundles b() {
        return bundles;
    }

    public final synchronized void a(l_2 task) {
        switch (task.a) {
            case ADD:
                f.put(task.b.id, task.b);
                e.put(task.b.id, nextHandle++);
                break;
            case REMOVE:
                f.remove(task.b.id);
                Integer handle = e.remove(task.b.id);
                if (handle != null) {
                    bundles.e(handle);
                }
                break;
            default:
                if (task.d != null) {
                    task.d.run();
                }
                break;
        }
    }

    final synchronized void setValue(long id, String key, Object value) {
        EntryKey prop = f.get(id);
        if (prop != null) {
            prop.params.put(key, value);
        }
    }

    /** The loaded bundles; e releases one by handle. */
    public static final class Bundles {
        public final Set<Integer> released = new LinkedHashSet<>();

        public final void e(int handle) {
            released.add(handle);
        }
    }
}
