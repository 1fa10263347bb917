// Stand-in for Firebase Analytics' delayed task: c its scheduled time (0 when none), b runs it.
package df;

public class j_2 {
    public long c;

    public void b() {
    }
}
