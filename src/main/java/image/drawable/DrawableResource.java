package image.drawable;

import android.graphics.drawable.Drawable;

import common.Checks;

import resource.CutoutBackgroundViewHolder;
import resource.Image;

/**
 * The drawable must not be null; the constructor checks this before storing it.
 */
public abstract class DrawableResource implements Image, CutoutBackgroundViewHolder {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        Checks.requireNonNull(drawable);
        this.drawable = drawable;
    }

    /**
     * Returns a new Drawable from the constant state when there is one, so callers don't share
     * mutable state with the held instance. Without a constant state, the held instance itself is
     * returned.
     */
    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }
}
