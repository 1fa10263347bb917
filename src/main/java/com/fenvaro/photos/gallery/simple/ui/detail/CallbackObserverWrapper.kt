/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value to it. Equality
 * and hash come only from the wrapped function, so two wrappers around one callback match.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserverWrapper(private val kind: Int, val callback: Function1<Nothing, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Both kind values use the same test.
     */
    override fun equals(other: Any?) = when (kind) {
        0 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode() = callback.hashCode()
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Unit).invoke(value)
    }
}
