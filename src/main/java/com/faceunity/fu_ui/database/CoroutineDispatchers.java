package com.faceunity.fu_ui.database;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.b1_2;
import kotlinx.coroutines.d2_2;

/**
 * One scheduled pool thread, so queued tasks never run in parallel. The thread factory is given a
 * counter.
 */
public abstract class CoroutineDispatchers {
    public static int sequence = 0;
    public static final b1_2 scheduler;

    static {
        AtomicInteger atomicInteger = new AtomicInteger();
        scheduler = new b1_2(
                Executors.newScheduledThreadPool(1, new d2_2(atomicInteger))
        );
    }
}
