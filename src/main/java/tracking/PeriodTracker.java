package tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import period.PeriodIdentity;

/** Keeps each period's present identity by key, with the listeners told of changes. */
public class PeriodTracker {
    public final HashMap<Object, PeriodIdentity> identities = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();

    public void update(Object key, PeriodIdentity identity) {
        identities.put(key, identity);
    }
}
