// Stands in for the ads SDK's listener told how an overlay launch ended.
package app.overlay;

public interface OverlayResultListener {
    void x(int resultCode);

    void y(boolean launched);
}
