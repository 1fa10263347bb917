// FragmentManager under its shortened name: N lists the fragments, j0 saves a fragment's state.
package androidx.fragment.app;

import java.util.List;

public class a1_2 {
    public final FragmentManager m;

    public a1_2(FragmentManager m) { this.m = m; }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> List<T> N() { return (List<T>) m.getFragments(); }
    public Fragment.SavedState j0(Fragment f) { return m.saveFragmentInstanceState(f); }
    public List<FragmentManager.OnBackStackChangedListener> getO() {
        return m.mBackStackChangeListeners == null ? java.util.Collections.emptyList() : m.mBackStackChangeListeners;
    }
}
