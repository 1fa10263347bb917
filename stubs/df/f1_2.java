// Stand-in for Firebase Analytics' local event store (nothing is stored).
package df;

public class f1_2 extends df.x1 {
    public f1_2(c2_2 scion) {
        b = scion;
    }

    public void o() {
    }

    public void s() {
    }
}
