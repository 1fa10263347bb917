// Stand-in for Firebase Analytics' session manager: e its timer.
package df;

public class p3 extends df.x1 {
    public static final class Timer {
        public void zza() {
        }
    }

    public final Timer e = new Timer();
}
