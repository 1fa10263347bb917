package androidx.appcompat.widget;

import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.j_2;
import com.google.android.gms.internal.consent_sdk.n_2;
import com.google.android.gms.internal.consent_sdk.p0_2;

// R8-merged class; here the container a component registrar builds from, and the consent form component (f gives the form), and the large-preview binding's views (d-h).
public class u3_2 {
    public Object f;
    public Object d, e, g, h;

    public u3_2() {
    }

    public u3_2(c_2 component, n_2 resources) {
        f = (p0_2) () -> new j_2();
    }
}
