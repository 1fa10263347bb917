// Stand-in for Firebase Analytics' consent settings: ad and analytics storage granted or not (null unset).
package df;

import android.os.Bundle;
import java.util.Objects;

public class f_2 {
    public static final f_2 b = new f_2(null, null);

    private final Boolean adStorage;
    private final Boolean analyticsStorage;

    public f_2(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    public static f_2 a(Bundle bundle) {
        return new f_2(granted(bundle.getString("ad_storage")), granted(bundle.getString("analytics_storage")));
    }

    private static Boolean granted(String value) {
        // Any value other than "granted" counts as denied here, so "denied" and an unknown string
        // both give false; Firebase Analytics denies only on "denied" and leaves an unknown value
        // unset.
        return value == null ? null : "granted".equals(value);
    }

    public boolean f(e_2 type) {
        Boolean value = type == e_2.AD_STORAGE ? adStorage : analyticsStorage;
        return value == null || value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && Objects.equals(adStorage, ((f_2) other).adStorage)
                && Objects.equals(analyticsStorage, ((f_2) other).analyticsStorage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adStorage, analyticsStorage);
    }
}
