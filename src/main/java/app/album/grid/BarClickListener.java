/*
 * Routes a click on one of the detail screen's bottom-bar buttons to that bar's
 * DetailActionListener, choosing the callback by the action number fixed at construction. Each
 * button gets its own instance sharing the same bar. onClick reads the bar's mCallback at click
 * time, so a callback set or cleared after the listener was built still takes effect. With no
 * callback set, only the favorite case changes anything, because it flips the bar's own favorite
 * flag before looking for a listener.
 */
package app.album.grid;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;
import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.lib.photos.editor.view.DetailActionListener;

/**
 * One listener class serves four bottom-bar buttons. action 0 is favorite, 1 recover (restore from the bin), 2 decrypt (take
 * out of the vault), and any other value the screen flip.
 */
public final class BarClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0, 1 and 2 have their own cases.
     */
    public final int action;
    public final GalleryDetailBottomControlBar bar;

    /**
     * The bar comes first and the action second, the reverse of the field order.
     */
    public BarClickListener(GalleryDetailBottomControlBar control, int i) {
        this.action = i;
        this.bar = control;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GalleryDetailBottomControlBar bar = this.bar;
        switch (action) {
            case 0:
                int flagNone = GalleryDetailBottomControlBar.FLAG_NONE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                // The flag is flipped first and then read back, so the listener gets the new
                // value: a bar showing not-favorited reports true.
                bar.setMFavorited(!bar.getMFavorited());
                DetailActionListener mCallback = bar.mCallback;
                if (mCallback != null) {
                    mCallback.onFavoriteChanged(bar.getMFavorited());
                    return;
                }
                return;
            case 1:
                int flagNone2 = GalleryDetailBottomControlBar.FLAG_NONE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                DetailActionListener mCallback2 = bar.mCallback;
                if (mCallback2 != null) {
                    // Action 1 forwards to onMoveClick and action 2 to onCopyClick, with no state
                    // change on the bar.
                    mCallback2.onMoveClick();
                    return;
                }
                return;
            case 2:
                int flagNone3 = GalleryDetailBottomControlBar.FLAG_NONE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                DetailActionListener mCallback3 = bar.mCallback;
                if (mCallback3 != null) {
                    mCallback3.onCopyClick();
                    return;
                }
                return;
            // Any action outside 0 to 2 lands here, so an unexpected value flips the screen.
            default:
                int flagNone4 = GalleryDetailBottomControlBar.FLAG_NONE;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                DetailActionListener mCallback4 = bar.mCallback;
                if (mCallback4 != null) {
                    mCallback4.onScreenFlipClick();
                    return;
                }
                return;
        }
    }
}
