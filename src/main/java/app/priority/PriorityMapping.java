/*
 * Maps three Priority constants to integer codes and back. A HashMap serves the forward direction,
 * and a SparseArray filled from it serves the reverse. Both tables are built once at class load
 * and only read afterwards.
 */
package app.priority;

import android.util.SparseArray;

import androidx.activity.h_2;

import java.util.HashMap;

import app.transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        HashMap<Priority, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        priorityByValue = new SparseArray<>();
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);

        // The reverse table is filled from the forward map, so each code maps back to exactly one
        // constant.
        for (Priority key : hashMap.keySet()) {
            priorityByValue.append(hashMap.get(key), key);
        }
    }

    public static int toValue(Priority priority) {
        Integer integer = valueByPriority.get(priority);
        if (integer != null) {
            return integer;
        } else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
    }

    /**
     * Any code other than 0, 1 or 2 throws IllegalArgumentException instead of returning a
     * default.
     */
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException(h_2.l("Unknown Priority for value ", value));
        }
    }
}
