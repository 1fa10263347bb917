package app.holder2;

/**
 * Wraps the object a holder locks on.
 */
public final class LockWrapper {
    public final Object lock;

    public LockWrapper(Object lock) {
        this.lock = lock;
    }
}
