// Stand-in for a Firebase Analytics stored time preference.
package cd;

public class u_2 {
    private long value;

    public void g(long time) {
        value = time;
    }

    public long zza_2() {
        return value;
    }
}
