/*
 * Receives each StateChange of an animated view's state.
 */
package state;

public interface ApplyState {
    void onStateChange(StateChange change);
}
