package control;

/** Told when a compare button is pressed (true) and released (false). */
public interface PressCallback {
    void onPressChanged(boolean pressed);
}
