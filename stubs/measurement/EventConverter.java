// Stands in for Firebase measurement's event converter between bundles, maps and events.
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

import java.util.HashMap;
import java.util.Map;

public final class EventConverter {
    public void setParamValue(j2_2 param, Object value) {
    }

    public static HashMap bundleToMap(Bundle bundle, boolean all) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static zzaw toEvent(b_2 event) {
        Bundle bundle = new Bundle();
        for (Object e : event.c.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            Object value = entry.getValue();
            // Every value is stored as a string or null, so a Long 5 arrives as "5"; Firebase
            // Analytics' converter keeps numbers as numbers.
            bundle.putString((String) entry.getKey(), value == null ? null : value.toString());
        }
        return new zzaw(event.a, new zzau(bundle), "app", event.b);
    }
}
