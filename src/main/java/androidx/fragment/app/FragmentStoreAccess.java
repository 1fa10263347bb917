// Package-level access to the fragment library's store internals, for the app's merged copy of its fragment store.
package androidx.fragment.app;

public final class FragmentStoreAccess {
    private FragmentStoreAccess() {
    }

    /**
     * Takes Object and casts inside the package, so callers outside it never name the state
     * manager type; any other object throws ClassCastException.
     */
    public static Fragment fragmentOf(Object stateManager) {
        return ((FragmentStateManager) stateManager).getFragment();
    }

    public static String who(Fragment fragment) {
        return fragment.mWho;
    }

    public static boolean retainsInstance(Fragment fragment) {
        return fragment.mRetainInstance;
    }

    /**
     * Same cast pattern for the view model; the fragment leaves its retained set.
     */
    public static void removeRetained(Object viewModel, Fragment fragment) {
        ((FragmentManagerViewModel) viewModel).removeRetainedFragment(fragment);
    }

    /**
     * Searches only this fragment's child manager, by the mWho key that who() returns.
     */
    public static Fragment findChildByWho(Fragment fragment, String who) {
        return fragment.mChildFragmentManager.findFragmentByWho(who);
    }

    public static void setAdded(Fragment fragment, boolean added) {
        fragment.mAdded = added;
    }
}
