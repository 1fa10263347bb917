// Stand-in for Firebase Analytics' client of the measurement service: e the bound service (none here), events go to the log.
package df;

import android.content.ComponentName;
import android.util.Log;
import com.google.android.gms.measurement.internal.zzq;
import java.util.concurrent.atomic.AtomicReference;

public class i3_2 extends df.x1 {
    public d1_2 e;

    public i3_2(c2_2 scion) {
        b = scion;
    }

    public void o() {
    }

    public void m() {
    }

    public void n() {
    }

    public void C() {
    }

    public void D() {
    }

    public void E(AtomicReference<String> result) {
    }

    public zzq w(boolean reset) {
        return new zzq();
    }

    public void y() {
    }

    public void z(Runnable task) {
        Log.d("FA", "No measurement service: " + task);
    }

    public static void B(i3_2 client, ComponentName name) {
        client.e = null;
    }
}
