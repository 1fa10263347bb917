// Stand-in for Firebase Analytics' upload state component.
package df;

public class q3 {
    public q3(v3_2 worker) {
    }

    public void o() {
    }
}
