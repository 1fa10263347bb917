package splitdi;

import com.google.android.gms.internal.ads.kh1;

/** Builder of the split-install component; it takes the module context. */
public final class SplitComponentBuilder {
    public kh1 moduleContext;
}
