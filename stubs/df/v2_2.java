// Stand-in for Firebase Analytics' event manager: consent, interceptor and collection calls go to the log.
package df;

import android.util.Log;
import java.util.concurrent.atomic.AtomicReference;

public class v2_2 extends n0.h_2 {
    public final AtomicReference<String> h = new AtomicReference<>();
    public ge.d_2 o;
    public h2.l_2 e;

    public void m() {
    }

    public void n() {
    }

    public void A(f_2 consent, int source, long time) {
        Log.d("FA", "Consent " + consent + " from " + source);
    }

    public void B(f_2 consent) {
    }

    public void E(Boolean enabled, boolean persist) {
        Log.d("FA", "Measurement enabled: " + enabled);
    }

    public void J() {
    }
}
