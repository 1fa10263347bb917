package io;

// okio AsyncTimeout's watchdog queue: head node, idle limit and each node's deadline.
public class WatchedTimeout {
    public static final long idleTimeoutMillis = 60000L;
    public static final long idleTimeoutNanos = idleTimeoutMillis * 1000000L;
    public static WatchedTimeout head;

    public WatchedTimeout next;
    public long timeoutAt;
}
