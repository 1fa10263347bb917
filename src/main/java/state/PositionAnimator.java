// An animator that moves its view to the current state when updated.
package state;

public abstract class PositionAnimator {
    public abstract void update();
}
