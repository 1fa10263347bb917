// Merged OnBackPressedCallbacks: kind 4 leaves the gallery's select mode, other kinds fall through to the activity's back.
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;

public final class q0_2 extends OnBackPressedCallback {
    private final int kind;
    private final Fragment owner;

    /**
     * Kind 4 starts disabled and catches back only once something enables it; other kinds start
     * enabled.
     */
    public q0_2(int kind, Fragment owner) {
        super(kind != 4);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Same constructor with the arguments swapped.
     */
    public q0_2(Fragment owner, int kind) { this(kind, owner); }

    @Override
    public void handleOnBackPressed() {
        if (kind == 4) {
            ((BaseMediaFragment) owner).clearSelection();
            setEnabled(false);
            return;
        }
        FragmentActivity a = owner.getActivity();
        // Disabling first matters: while enabled this callback would take the dispatched back
        // again and loop; disabled, the dispatcher passes it on to the next callback or the
        // activity.
        setEnabled(false);
        if (a != null) a.getOnBackPressedDispatcher().onBackPressed();
    }
}
