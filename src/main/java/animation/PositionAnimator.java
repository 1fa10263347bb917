// An animator that applies its current position when asked.
package animation;

public abstract class PositionAnimator {
    public abstract void apply();
}
