/*
 * Passes each styleView.viewMode.selection value to a StyleFlowCollector built with 2.
 */
package com.faceunity.fu_ui.widget

internal class ViewModeCollectJob(
    private val styleView: StyleView,
) {
    suspend fun run() {
        styleView.viewMode.selection.collect(
            StyleFlowCollector(styleView, 2),
        )
    }
}
