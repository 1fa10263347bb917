/*
 * Callback contract notified once an ad has been closed.
 */
package app.ads;

public interface AdListenerCallback {

    void onAdClosed();
}
