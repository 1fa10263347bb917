package app.listeners;

/** Marks the record button's listener; the button calls it as a CountdownController. */
public interface CameraEventListener {
}
