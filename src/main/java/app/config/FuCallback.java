package app.config;

/** The app-wide helper injected into the camera's screens and views (bound to NavigationHelper). */
public interface FuCallback {
}
