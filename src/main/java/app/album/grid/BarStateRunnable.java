/*
 * Enables or disables one delete control on a SelectBottomControlBar when run. Actions 0 and 2 act
 * on mDeleteView; 1 and every other value act on mDeleteLayout. Each branch sets the view's
 * enabled state to the opposite of the deleting flag. Unlike a silent no-op, a view that is still
 * null makes run throw, so the bar's views must be assigned before this runs.
 */
package app.album.grid;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;
import kotlin.jvm.internal.Intrinsics;

public final class BarStateRunnable implements Runnable {
    /**
     * Picks which of the bar's two delete views is touched; it does not change what is done to it.
     */
    public final int action;
    public final SelectBottomControlBar bar;
    /**
     * True disables the chosen view and false re-enables it.
     */
    public final boolean deleting;

    /**
     * Arguments arrive as bar, deleting, action, a different order from the field declarations.
     */
    public BarStateRunnable(SelectBottomControlBar bottomBar, boolean z, int i) {
        this.action = i;
        this.bar = bottomBar;
        this.deleting = z;
    }

    @Override
    public final void run() {
        int action = this.action;
        boolean deleting = this.deleting;
        SelectBottomControlBar bar = this.bar;
        switch (action) {
            case 0:
                int defaultMode = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                View mDeleteView = bar.mDeleteView;
                if (mDeleteView != null) {
                    // Example: deleting = true gives setEnabled(false), so the delete view stops
                    // taking taps.
                    mDeleteView.setEnabled(!deleting);
                    return;
                } else {
                    // A missing deleteView ends in throw null, a NullPointerException, after the
                    // Intrinsics.throwUninitializedPropertyAccessException call, so run never finishes quietly without the view.
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
            case 1:
                int defaultMode2 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                View mDeleteLayout = bar.mDeleteLayout;
                if (mDeleteLayout != null) {
                    mDeleteLayout.setEnabled(!deleting);
                    return;
                } else {
                    // Same rule as case 0 but for mDeleteLayout: a null layout throws instead of
                    // returning.
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
            case 2:
                int defaultMode3 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                View mDeleteView2 = bar.mDeleteView;
                if (mDeleteView2 != null) {
                    // Case 2 repeats case 0 exactly, so actions 0 and 2 behave the same.
                    mDeleteView2.setEnabled(!deleting);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
            // Any action other than 0, 1 or 2 lands here and, like 1, toggles mDeleteLayout.
            default:
                int defaultMode4 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                View mDeleteLayout2 = bar.mDeleteLayout;
                if (mDeleteLayout2 != null) {
                    mDeleteLayout2.setEnabled(!deleting);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
        }
    }
}
