/*
 * Reacts to fragment lifecycle events for one of two owners. In mode 0 it keeps the editor
 * activity's fragment fields in step with destroyed fragments, so none of them still refer to a
 * fragment that is gone. In other modes it unregisters a gallery detail fragment's back-stack
 * listener. Resume events only reach the base implementation in both modes.
 */
package app.editor.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BorderSettingsFragment;
import com.fenvaro.lib.photos.editor.view.CropFragment;
import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;
import com.fenvaro.lib.photos.editor.view.LayoutListFragment;
import com.fenvaro.lib.photos.editor.view.RatioFragment;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailFragment;
import kotlin.jvm.internal.Intrinsics;

import privacy.PrivateController;

/**
 * Lifecycle callbacks shared by two owners, chosen by mode. Mode 0 casts owner to
 * PhotoEditorActivity on every destroy. Any other mode casts it to GalleryDetailFragment, but only
 * when a PrivateController is destroyed.
 */
public final class EditorFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Held as Object because its real type depends on mode; each branch casts it, and a mismatched
     * pair throws ClassCastException at the first destroy that reaches the cast.
     */
    public final Object owner;
    public final int mode;

    public EditorFragmentCallbacks(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        // Both branches only call the base implementation, so a resume has no owner-specific
        // effect.
        switch (mode) {
            case 0:
                super.onFragmentResumed(fm, f);
                break;
            default:
                super.onFragmentResumed(fm, f);
                break;
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        switch (mode) {
            case 0:
                super.onFragmentDestroyed(fm, f);
                // Runs after the base call for every destroyed fragment, whatever its type.
                PhotoEditorActivity activity = (PhotoEditorActivity) owner;
                // Text editor and crop fragments are first passed to removeFragment and then their
                // field is nulled; the null check skips removal when the field was already
                // cleared. Ratio, border settings and layout list fragments match a branch that
                // does nothing.
                if (f instanceof TextEditorFragment) {
                    if (activity.textEditorFragment != null) {
                        activity.removeFragment(activity.textEditorFragment);
                        activity.textEditorFragment = null;
                    }
                } else if (f instanceof RatioFragment) {
                } else if (f instanceof BorderSettingsFragment) {
                } else if (f instanceof CropFragment) {
                    if (activity.cropFragment != null) {
                        activity.removeFragment(activity.cropFragment);
                        activity.cropFragment = null;
                    }
                } else if (f instanceof EditorFrameFragment) {
                    // Destroying a frame fragment also drops the stored frame selection, not just
                    // the fragment reference.
                    activity.frameFragment = null;
                    activity.frameSelection = null;
                } else if (f instanceof LayoutListFragment) {
                }
                // These three identity checks run for every destroyed fragment, so one fragment
                // held in more than one slot is cleared from each of them.
                if (activity.topFragment == f) {
                    activity.topFragment = null;
                }

                if (activity.currentFragment == f) {
                    activity.currentFragment = null;
                }

                if (activity.subFragment == f) {
                    activity.subFragment = null;
                }
                break;
            default:
                // Kotlin's check throws a NullPointerException naming the parameter if the
                // framework passes null.
                Intrinsics.checkNotNullParameter(fm, "fm");
                Intrinsics.checkNotNullParameter(f, "f");
                super.onFragmentDestroyed(fm, f);
                // Only a destroyed PrivateController unregisters the owner's back-stack listener.
                // Other fragments leave it registered.
                if (f instanceof PrivateController) {
                    GalleryDetailFragment detailFragment = (GalleryDetailFragment) owner;
                    GalleryDetailFragment.unregisterBackStackListener(detailFragment);
                }
                break;
        }
    }
}
