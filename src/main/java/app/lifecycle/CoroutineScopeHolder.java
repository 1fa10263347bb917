/*
 * Coroutine scope whose context is fixed when it is built and whose Job is cancelled on close, so
 * it fits try-with-resources. The no-argument form uses a supervisor job on the IO dispatcher, so
 * one failed child does not cancel its siblings.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeHolder implements AutoCloseable, CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScopeHolder() {
        this(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));
    }

    public CoroutineScopeHolder(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "coroutineContext");
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /**
     * This function cancels the scope when it is closed.
     * For additional details on closing, see {@link AutoCloseable#close()}.
     */
    @Override
    public void close() {
        // Cancels the Job held in the context along with its children; since the context is final,
        // the holder cannot be reused for new work afterwards.
        JobKt.cancel(context, null);
    }
}
