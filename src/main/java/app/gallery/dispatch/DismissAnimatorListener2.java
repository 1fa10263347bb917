/*
 * Reacts to the end of an animation on a DismissFrameLayout in one of three ways, chosen by a mode
 * fixed at construction. It can report a dismiss to the layout's listener, set the layout holder's
 * state, or report a drag restore. Each branch first checks through Intrinsics that the animation
 * is not null, and throws if it is.
 */
package app.gallery.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAnimatorListener2 extends AnimatorListenerAdapter {
    /**
     * 0 selects the dismiss callback, 1 the state change, and every other value, negatives
     * included, the drag-restore callback.
     */
    public final int mode;
    public final DismissFrameLayout layout;

    public DismissAnimatorListener2(DismissFrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                DismissListener listener = layout.listener;
                // The listener is optional. When it is set, it must be a CallbackRouter, or
                // the cast throws.
                if (listener != null) {
                    ((CallbackRouter) listener).onDismiss();
                }
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // No listener is involved in this branch; only the holder's state changes, to 11.
                layout.holder.state = 11;
                return;
            default: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                DismissListener listener = layout.listener;
                if (listener != null) {
                    ((CallbackRouter) listener).onDragRestore();
                }
                return;
            }
        }
    }
}
