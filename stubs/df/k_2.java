// Stand-in for Firebase Analytics' storage component (nothing is stored).
package df;

public class k_2 extends df.x1 {
    public k_2(c2_2 scion) {
        b = scion;
    }

    public void p() {
    }
}
