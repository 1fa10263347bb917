// Reports a failed font retrieval (reason code) to its host; the host keeps its current typeface, so nothing changes.
package actions;

public final class ActionRunnable implements Runnable {
    public final Object source;
    public final Object host;
    public final int reason;

    public ActionRunnable(Object source, Object host, int reason, int kind) {
        this.source = source;
        this.host = host;
        this.reason = reason;
    }

    @Override
    public void run() {
    }
}
