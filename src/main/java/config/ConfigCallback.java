package config;

import com.google.android.gms.internal.measurement.f3_2;

/** kind 0 keeps a downloaded dialog config as the current one; kind 1 (equalizer) keeps nothing. */
public class ConfigCallback {
    public final int kind;

    public ConfigCallback(int kind) {
        this.kind = kind;
    }

    public void onConfigLoaded(Object config) {
        if (kind == 0 && config != null) {
            f3_2.y = config;
        }
    }
}
