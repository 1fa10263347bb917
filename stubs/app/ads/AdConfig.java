// Stand-in for the ads SDK's flag store: a flag reads as its default value.
package app.ads;

import com.google.android.gms.internal.ads.md_2;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(md_2 flag) {
            return flag.a;
        }
    }
}
