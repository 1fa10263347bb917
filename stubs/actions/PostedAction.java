// Stand-in for Play split install's posted state update (5 installed, 6 failed); no listener is registered here.
package actions;

public final class PostedAction implements Runnable {
    public PostedAction(Object callback, Object source, int kind, int errorCode) {
    }

    @Override
    public void run() {
    }
}
