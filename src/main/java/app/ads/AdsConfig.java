package app.ads;

import com.google.android.gms.internal.ads.md_2;

import java.util.HashMap;

/** Ads flag values; a flag never set reads as its default. */
public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final HashMap<Object, Object> flags = new HashMap<Object, Object>() {
        @Override
        public Object get(Object key) {
            Object value = super.get(key);
            return value != null || !(key instanceof md_2) ? value : ((md_2) key).a;
        }
    };
}
