// Stand-in for the ads SDK's flag registry: every flag reads its default value.
package app.ads;

import com.google.android.gms.internal.ads.md_2;

public final class q_2 {
    public static final class Flags {
        public Object a(md_2 flag) {
            return flag.a;
        }
    }

    public static final q_2 d = new q_2();

    public final Flags c = new Flags();
}
