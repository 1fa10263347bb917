/*
 * Feeds each value of viewMode.state to a FilterFlowCollector built with 0.
 */
package com.faceunity.fu_ui.widget

internal suspend fun FilterView.collectFilterFlowMode0() {
    viewMode.state.collect(FilterFlowCollector(this, 0))
}
