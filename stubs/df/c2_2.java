// Stand-in for Firebase Analytics' measurement service: i logger, h stored prefs, g config, j worker, p events, u service client.
package df;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

public class c2_2 {
    public Context a;
    public String b;
    public final d_2 g = new d_2();
    public final r1_2 h = new r1_2();
    public final j1_2 i = new j1_2();
    public final b2_2 j = new b2_2();
    public final p3 k = new p3();
    public final y3_2 l = new y3_2();
    public final Object n = new Object();
    public final v2_2 p = new v2_2();
    public f1_2 t;
    public i3_2 u;
    public k_2 v;
    public e1_2 w;
    public boolean x;
    public int E;
    public final AtomicInteger F = new AtomicInteger();
    public long G = System.currentTimeMillis();

    public void b() {
        F.incrementAndGet();
    }

    public boolean c() {
        return false;
    }

    public boolean d() {
        return c();
    }

    public e1_2 l() {
        return w;
    }

    public f1_2 m() {
        return t;
    }

    public i3_2 p() {
        return u;
    }

    public static void e(Object component) {
    }

    public static void f(Object component) {
    }

    public static void g(Object component) {
    }
}
