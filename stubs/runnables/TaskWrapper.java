// Stands in for the UMP SDK's posted callback step: kind 14 reports a finished consent-info update.
package runnables;

import consent.TaskListener;

public final class TaskWrapper implements Runnable {
    private final Object target;
    private final int kind;

    public TaskWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((TaskListener) target).onConsentInfoUpdateSuccess();
        }
    }
}
