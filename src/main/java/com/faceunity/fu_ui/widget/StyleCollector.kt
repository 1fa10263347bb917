/*
 * Feeds each value of viewMode.state to a StyleFlowCollector built with 0.
 */
package com.faceunity.fu_ui.widget

internal suspend fun StyleView.collectStyleFlowMode0() {
    viewMode.state.collect(StyleFlowCollector(this, 0))
}
