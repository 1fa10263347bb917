package splitlistener;

/** Receives the state updates of split-install sessions. */
public interface StateUpdateListener {
    void onStateUpdate(Object state);
}
