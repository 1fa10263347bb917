package app.editor.animation;

import animation.PositionAnimator;

/**
 * An interface that provides "PositionAnimator".
 */
public interface PositionAnimatorProvider {
    /**
     * Implementers hand out the PositionAnimator they own; this interface sets no rule on null.
     */
    PositionAnimator getPositionAnimator();
}
