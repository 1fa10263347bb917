/*
 * Callable as a plain function; each call makes the view model emitDuration(400L).
 */
package com.faceunity.fu_ui.widget

internal class FilterHideAction(private val filterView: FilterView) : () -> Unit {
    override fun invoke() {
        filterView.viewMode.emitDuration(400L)
    }
}
