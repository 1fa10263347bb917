// Stand-in for a Firebase Analytics component posting on the worker: a checks state, d0 the worker.
package df;

public class i2_2 {
    public final b2_2 worker = new b2_2();

    public void a() {
    }

    public b2_2 d0() {
        return worker;
    }
}
