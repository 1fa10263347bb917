// Stand-in for Firebase Analytics' stored preferences (the measurement prefs file).
package df;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import cd.u_2;
import com.bumptech.glide.s_2;

public class r1_2 extends df.x1 {
    public static final class BoolPref {
        public void a(boolean value) {
        }
    }

    public static final class BundlePref {
        public Bundle M() {
            return new Bundle();
        }
    }

    public final u_2 f = new u_2();
    public final u_2 p = new u_2();
    public final u_2 w = new u_2();
    public final s_2 g = new s_2();
    public final s_2 u = new s_2();
    public final s_2 v = new s_2();
    public final BoolPref n = new BoolPref();
    public final BundlePref x = new BundlePref();
    public SharedPreferences d;

    public void s() {
    }

    public void m() {
    }

    public SharedPreferences q() {
        if (d == null) {
            d = ((c2_2) b).a.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
        return d;
    }

    /**
     * Always returns the all-unset consent `b`, so `f` reports both storage types as granted;
     * Firebase Analytics reads the consent settings saved in its prefs file instead.
     */
    public f_2 t() {
        return f_2.b;
    }

    public Boolean u() {
        return q().contains("measurement_enabled") ? q().getBoolean("measurement_enabled", true) : null;
    }

    public void v(Boolean enabled) {
        q().edit().putBoolean("measurement_enabled", enabled).apply();
    }

    public void w(boolean deferred) {
        q().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public boolean x(long now) {
        return true;
    }

    public boolean y(int consentSource) {
        return consentSource <= q().getInt("consent_source", 100);
    }
}
