/*
 * Feeds each value of viewMode.selection to a FilterFlowCollector built with 2.
 */
package com.faceunity.fu_ui.widget

internal suspend fun FilterView.collectFilterEventMode2() {
    viewMode.selection.collect(FilterFlowCollector(this, 2))
}
