// Stand-in for Firebase Analytics' config: flags read from the manifest meta-data (none set here) and remote flags at their defaults.
package df;

public class d_2 extends df.x1 {
    public Object d;

    public void s() {
    }

    public Boolean v(String key) {
        return null;
    }

    public boolean w(String appId, b1_2 flag) {
        return flag.a != 0L;
    }

    public long t(String appId, b1_2 flag) {
        return flag.a;
    }

    public boolean A() {
        return false;
    }

    public boolean y() {
        return false;
    }
}
