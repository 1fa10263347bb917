// Stand-in for Firebase Analytics' upload worker and its components (nothing is uploaded).
package df;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;
import java.util.List;

public class v3_2 {
    public x1 a;
    public df.i_2 c;
    public p1_2 d;
    public q3 e;
    public df.b_2 f;
    public o1_2 h;
    public k3_2 i;
    public t1_2 k;
    public boolean m;
    public List<Runnable> p;
    public int q;
    public int r;
    private final b2_2 worker = new b2_2();
    private final d_2 config = new d_2();
    private final j1_2 logger = new j1_2();

    public void b() {
    }

    public b2_2 d0() {
        return worker;
    }

    public d_2 G() {
        return config;
    }

    public j1_2 X() {
        return logger;
    }

    public static void E(Object component) {
    }

    public void p() {
        if (p != null) {
            for (Runnable task : p) {
                task.run();
            }
            p.clear();
        }
    }

    public void r() {
    }

    public void z() {
    }

    public zzq v(String appId) {
        return null;
    }

    public void j(zzac property, zzq app) {
    }

    public void m(zzac property, zzq app) {
    }
}
