// Stand-in for Firebase Analytics' shared component: s and t say whether it is set up and active.
package ge;

public class d_2 extends df.x1 {
    public boolean s() {
        return false;
    }

    public boolean t() {
        return false;
    }
}
