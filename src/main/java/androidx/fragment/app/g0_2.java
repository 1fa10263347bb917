// Fragment under its shortened name: what is left are the getters that hand out the app's own wrappers (e0/i0 the fragment managers, n0/i1_3 the view lifecycle owner, d the saved view state).
package androidx.fragment.app;

import android.os.Bundle;

public class g0_2 extends Fragment {
    private t1_2 viewOwner;

    public a1_2 e0() { return new a1_2(getChildFragmentManager()); }
    public a1_2 i0() { return new a1_2(getParentFragmentManager()); }

    public t1_2 getI1_3() { return n0(); }
    public Bundle getD() { return mSavedViewRegistryState; }
    public void setD(Bundle state) { mSavedViewRegistryState = state; }

    public t1_2 n0() {
        if (viewOwner == null || viewOwner.owner != getViewLifecycleOwner()) viewOwner = new t1_2(getViewLifecycleOwner());
        return viewOwner;
    }
}
