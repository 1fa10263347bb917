// Stands in for the ads SDK's flag store; every flag reads its default.
package app.ads;

import com.google.android.gms.internal.ads.md_2;

public final class AdFlags {
    public static final AdFlags d = new AdFlags();
    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(md_2 flag) {
            return flag.a;
        }
    }
}
