package adview;

/** Told when the ad a view asked for has loaded. */
public interface ViewErrorCallback {
    void notifyLoaded();
}
