/*
 * Reads the Ref's element only when the body runs, so a value put into the Ref after construction
 * is still seen. Only a non-null element reaches setHistoryData, and it must be an IntArray of at
 * least 768 values. invoke builds a fresh copy through create with the same view and Ref, then
 * runs invokeSuspend at once with a successful Unit result.
 */
package com.fenvaro.lib.photos.editor.widget

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the busy flag of the curves view and applies the collected histogram data.
 */
@Suppress("UNCHECKED_CAST")
class HistoryRestoreCoroutine(
    private val view: EditorCurvesView,
    private val historyData: Ref.ObjectRef<*>,
    completion: kotlin.coroutines.Continuation<in HistoryRestoreCoroutine>?
) : ak.h_2(2, completion as kotlin.coroutines.Continuation<Any?>?),
    (CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    private var label = 0

    override fun create(
        value: Any?,
        completion: kotlin.coroutines.Continuation<*>
    ): kotlin.coroutines.Continuation<Unit> {
        return HistoryRestoreCoroutine(
            view,
            historyData,
            completion as kotlin.coroutines.Continuation<in HistoryRestoreCoroutine>
        )
    }

    public override fun invokeSuspend(data: Result<Any?>): Any? {
        // label is never advanced in this class, so the body runs in a single step with no
        // suspension points.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failure passed in is rethrown before busy is cleared, which leaves the view busy.
        data.getOrThrow()
        view.busy = false
        val curve = historyData.element
        if (curve != null) {
            EditorCurvesView.applyHistory(view, curve as IntArray)
        }
        return Unit
    }

    override operator fun invoke(
        it: CoroutineScope,
        data: kotlin.coroutines.Continuation<Unit>
    ): Any? {
        return (create(it, data) as HistoryRestoreCoroutine).invokeSuspend(Result.success(Unit))
    }
}
