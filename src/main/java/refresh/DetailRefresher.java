// Posts an audio renderer's decoder-counters event (kind 0 disabled, 1 enabled); the renderer listener here has no such callback.
package refresh;

public final class DetailRefresher implements Runnable {
    public final Object dispatcher;
    public final Object counters;
    public final int kind;

    public DetailRefresher(Object dispatcher, Object counters, int kind) {
        this.dispatcher = dispatcher;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
