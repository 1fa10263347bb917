package app.marker;

/** Told when the marker's show or hide animation starts and stops. */
public interface OverlayCallback {
    void onStart();

    void onStop();
}
