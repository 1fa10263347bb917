package transition;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/** The shared-element move of a zoomed image (kind 0): bounds, transform, clip and image matrix together. */
public final class ColorPickerCallback extends TransitionSet {
    public final int kind;

    public ColorPickerCallback(int kind) {
        this.kind = kind;
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
        addTransition(new ChangeClipBounds());
        addTransition(new ChangeImageTransform());
    }
}
