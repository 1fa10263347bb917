// Stands in for the FaceUnity SDK's GL-thread task of a paused video renderer: kind 1 destroys the renderer's GL surface (the posting task's first) and releases the waiter (its second, a CountDownLatch) once the GL queue reaches it.
package com.faceunity.core.renderer;

import java.util.concurrent.CountDownLatch;

public final class b_2 implements Runnable {
    private final Runnable task;
    private final int kind;

    public b_2(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Object waiter = task.getClass().getField("second").get(task);
            Object renderer = task.getClass().getField("first").get(task);
            if (kind == 1 && renderer instanceof j_2) {
                ((j_2) renderer).destroyGlSurface();
            }
            if (kind == 1 && waiter instanceof CountDownLatch) {
                ((CountDownLatch) waiter).countDown();
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
