// Stand-in for Firebase Analytics' batching component.
package df;

public class b_2 {
    public b_2(v3_2 worker) {
    }

    public void o() {
    }
}
