// Stands in for the ads SDK's future helpers; delegates to Guava's Futures.
package app.api.util;

import com.google.android.gms.internal.ads.mz0;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/**
 * Each helper hands its arguments to Guava's matching Futures method (immediateFuture for
 * immediate) and wraps the returned future in mz0.
 */
public final class FreeSticker {
    public static mz0 immediate(Object value) {
        return new mz0(Futures.immediateFuture(value));
    }

    public static mz0 transform(ListenableFuture input, Function function, Executor executor) {
        return new mz0(Futures.transform(input, function, executor));
    }

    public static mz0 transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        return new mz0(Futures.transformAsync(input, function, executor));
    }

    public static mz0 catching(ListenableFuture input, Class exceptionType, Function fallback, Executor executor) {
        return new mz0(Futures.catching(input, exceptionType, fallback, executor));
    }
}
