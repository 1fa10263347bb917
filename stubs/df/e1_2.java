// Stand-in for Firebase Analytics' app metadata: n the AdMob app id, q the app instance id (none here).
package df;

public class e1_2 extends df.x1 {
    public String n;
    public String q;

    public e1_2(c2_2 scion, Object initParams) {
        b = scion;
    }

    public void o() {
    }

    public void q() {
    }

    public void n() {
    }

    public String s() {
        return t();
    }

    public String t() {
        return null;
    }

    public void u() {
    }
}
