// Stand-in for Firebase Analytics' upload state: h the first upload time.
package df;

public class k3_2 {
    public k3_2(v3_2 worker) {
    }

    public void o() {
    }

    public final cd.u_2 h = new cd.u_2();
}
