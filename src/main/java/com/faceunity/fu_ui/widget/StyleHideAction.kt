/*
 * Callable as a plain function; each call passes a new DurationEvent(400L) to the view model's
 * mutableState.i.
 */
package com.faceunity.fu_ui.widget

import com.faceunity.fu_ui.view.DurationEvent

internal class StyleHideAction(private val styleView: StyleView) : () -> Unit {
    override fun invoke() {
        styleView.viewMode.mutableState.i(DurationEvent(400L))
    }
}
