/*
 * Supplies a CoroutineScope whose context is either the one passed in (mode 1) or the IO
 * dispatcher (mode 0). The mode affects only toString: mode 1 prints the context, and any other
 * mode falls back to the default Object text.
 */
package com.fenvaro.lib.photos.editor.widget;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopeWrapper implements CoroutineScope {
    public final int mode;
    public final CoroutineContext coroutineContext;

    public CoroutineScopeWrapper(CoroutineContext coroutineContext) {
        mode = 1;
        this.coroutineContext = coroutineContext;
    }

    public CoroutineScopeWrapper() {
        mode = 0;
        coroutineContext = Dispatchers.getIO();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 1:
                return "CoroutineScope(coroutineContext=" + coroutineContext + ")";
            default:
                return super.toString();
        }
    }
}
