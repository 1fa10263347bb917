/*
 * Static wrappers over kotlinx.coroutines builders for Java callers, each forwarding to the
 * library call. Before launching, p replaces a null context with the empty context and a null
 * start with the default start.
 */
package kotlinx.coroutines;

import com.fenvaro.lib.photos.editor.widget.CoroutineScopeWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

// Coroutine builders look-alike: launch, withContext, CoroutineScope(), MainScope(), cancel.
public final class f0_2 {
    public static Job p(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    public static Object x(CoroutineContext context, Function2 block, Continuation continuation) {
        // The result may be the suspension marker; the value then arrives through the
        // continuation.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScopeWrapper b() {
        // A supervisor job, so one failing child does not cancel the others, combined with the
        // main dispatcher.
        return new CoroutineScopeWrapper(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }

    public static void f(CoroutineContext context, java.util.concurrent.CancellationException cause) {
        JobKt.cancel(context, cause);
    }
}
