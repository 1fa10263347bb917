// Stand-in for Firebase Analytics' measurement service: i logger, h stored prefs, g config, j session, n clock.
package df;

public class c2_2 {
    public static final class StringPref {
        public void d(String value) {
        }
    }

    public static final class TimePref {
        private long value;

        public void g(long time) {
            value = time;
        }

        public long zza_2() {
            return value;
        }
    }

    public static final class Prefs {
        public final StringPref v = new StringPref();
        public final TimePref w = new TimePref();
    }

    public static final class Config {
        public long t(String key, b1_2 flag) {
            return flag.a;
        }
    }

    public static final class Session {
        public void m() {
        }
    }

    public final j1_2 i = new j1_2();
    public final Prefs h = new Prefs();
    public final Config g = new Config();
    public final Session j = new Session();
    public final Object n = new Object();

    public boolean c() {
        return false;
    }

    public static void e(Object component) {
    }

    public static void g(Object component) {
    }
}
