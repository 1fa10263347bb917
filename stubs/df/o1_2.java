// Stand-in for Firebase Analytics' network component.
package df;

public class o1_2 {
    public o1_2(v3_2 worker, int kind) {
    }

    public void o() {
    }
}
