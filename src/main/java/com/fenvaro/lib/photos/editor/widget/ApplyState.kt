/*
 * Coroutine body that builds a 768-bin colour histogram of the bitmap, reading one row of pixels
 * at a time into a reused buffer, then launches a job on the main dispatcher that passes the
 * counts to the curves view.
 */
package com.fenvaro.lib.photos.editor.widget

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.f0_2

/** Counts the bitmap's red, green and blue levels off the main thread, then hands them to the curves view. */
class ApplyState(
    private val view: EditorCurvesView,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : (CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        // busy is set before counting starts.
        view.busy = true
        // Bins 0-255 count red, 256-511 green, 512-767 blue; pixel 0xFF102030 adds one to bins 16,
        // 288 and 560; alpha is not counted.
        val histogram = IntArray(768)
        val w = bitmap.width
        val h = bitmap.height
        val row = IntArray(w)
        for (y in 0 until h) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1)
            for (c in row) {
                histogram[(c shr 16) and 0xff]++
                histogram[256 + ((c shr 8) and 0xff)]++
                histogram[512 + (c and 0xff)]++
            }
        }
        val data = Ref.ObjectRef<Any?>()
        data.element = histogram
        // The histogram is handed over through a Ref so the main-thread job reads the array built
        // here.
        f0_2.p(CoroutineScopeWrapper(Dispatchers.Main), null, null, HistoryRestoreCoroutine(view, data, null), 3)
        return Unit
    }
}
