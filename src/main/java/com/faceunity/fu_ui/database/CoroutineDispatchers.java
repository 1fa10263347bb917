/*
 * Provides one coroutine dispatcher backed by a single-thread scheduled pool, whose threads are
 * named sticker-db- plus a counter.
 */
package com.faceunity.fu_ui.database;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public abstract class CoroutineDispatchers {
    public static int sequence = 0;
    public static final ExecutorCoroutineDispatcher scheduler;

    static {
        // The counter gives each thread the pool creates its own suffix, starting at 1; a thread
        // replacing one that died gets the next number.
        AtomicInteger atomicInteger = new AtomicInteger();
        scheduler = ExecutorsKt.from(
                Executors.newScheduledThreadPool(1, r -> new Thread(r, "sticker-db-" + atomicInteger.incrementAndGet()))
        );
    }
}
