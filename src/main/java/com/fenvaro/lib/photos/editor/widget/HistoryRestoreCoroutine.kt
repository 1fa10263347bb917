package com.fenvaro.lib.photos.editor.widget

import kotlin.jvm.internal.x_2
import kotlinx.coroutines.b0_2
import lang.u_2

/**
 * Clears the busy flag of the curves view and applies the collected histogram data.
 */
@Suppress("UNCHECKED_CAST")
class HistoryRestoreCoroutine(
    private val view: EditorCurvesView,
    private val historyData: x_2<*>,
    completion: kotlin.coroutines.h_2<in HistoryRestoreCoroutine>?
) : ak.h_2(2, completion as kotlin.coroutines.h_2<Any?>?),
    gk.c_2<b0_2, kotlin.coroutines.h_2<in u_2>, Any?> {
    /**
     * The body never suspends, so 0 is the only valid state.
     */
    private var label = 0

    override fun create(
        value: Any?,
        completion: kotlin.coroutines.h_2<*>
    ): kotlin.coroutines.h_2<u_2> {
        return HistoryRestoreCoroutine(
            view,
            historyData,
            completion as kotlin.coroutines.h_2<in HistoryRestoreCoroutine>
        )
    }

    public override fun invokeSuspend(data: Any?): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        mk.f0_2.O(data)
        // busy is cleared first, so setBitmap accepts new bitmaps again even when no data arrived.
        view.busy = false
        val curve = historyData.element
        // A null element only resets the flag. A non-null one must be an IntArray of at least 768
        // ints.
        if (curve != null) {
            EditorCurvesView.applyHistory(view, curve as IntArray)
        }
        return u_2.a
    }

    override operator fun invoke(
        it: b0_2,
        data: kotlin.coroutines.h_2<in u_2>
    ): Any? {
        // Each call builds a fresh instance, so no label state is shared between runs.
        return (create(it, data) as HistoryRestoreCoroutine).invokeSuspend(u_2.a)
    }
}
