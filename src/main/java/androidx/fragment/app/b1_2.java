// The activity's support FragmentManager under its shortened name.
package androidx.fragment.app;

public class b1_2 extends a1_2 {
    public b1_2(FragmentManager m) { super(m); }
}
