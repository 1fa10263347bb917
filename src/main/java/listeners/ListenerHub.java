/*
 * Callback that receives the Subscription once a registration completes.
 */
package listeners;

public interface ListenerHub {
    void onComplete(Subscription subscription);
}
