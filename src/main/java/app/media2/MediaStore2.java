/*
 * Holds a store backend and a task executor and registers a listener built around itself on an
 * event hub.
 */
package app.media2;

import dispatch.Dispatcher;

import eventsource.EventSource;

import executor.TaskExecutor;

import hub.EventHub;

import store.MemoryStore;
import store.StoreBackend;

import java.util.ArrayList;

public final class MediaStore2 {

    public volatile StoreBackend store;
    public final ArrayList listeners = new ArrayList();
    public volatile TaskExecutor executor;

    /**
     * The hub must also be an EventSource or the cast throws ClassCastException; both fields are
     * set before the listener is created.
     */
    public MediaStore2(EventHub hub) {
        StoreBackend store = new MemoryStore();
        TaskExecutor executor = new Dispatcher(15);
        this.store = store;
        this.executor = executor;
        ((EventSource) hub).addListener(new MediaStoreListener(this));
    }
}
