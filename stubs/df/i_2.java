// Stand-in for Firebase Analytics' local database (nothing is stored).
package df;

public class i_2 {
    public i_2(v3_2 worker) {
    }

    public void o() {
    }

    public void Y() {
    }
}
