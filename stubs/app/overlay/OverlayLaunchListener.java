// Stands in for the ads SDK's listener told when an overlay intent was started.
package app.overlay;

public interface OverlayLaunchListener {
    void e();
}
