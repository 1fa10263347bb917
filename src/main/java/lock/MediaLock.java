package lock;

import java.util.concurrent.locks.ReentrantLock;

// A media index lock; kind 1 guards reads, kind 2 writes.
public final class MediaLock extends ReentrantLock {
    public final int kind;

    public MediaLock(int kind) {
        this.kind = kind;
    }
}
