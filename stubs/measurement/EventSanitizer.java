// Stands in for Firebase measurement's parameter checker (zzlo): keeps plain values, answers receivers.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.k0_2;

public final class EventSanitizer {
    public Object sanitizeValue(Object value, String name) {
        return value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Integer || value instanceof Boolean ? value : null;
    }

    public void putValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long || value instanceof Integer) {
            bundle.putLong(name, ((Number) value).longValue());
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }

    public void sendString(String value, k0_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        try {
            receiver.l1(bundle);
        } catch (RemoteException e) {
            Log.w("FA", "Error returning string value to wrapper", e);
        }
    }
}
