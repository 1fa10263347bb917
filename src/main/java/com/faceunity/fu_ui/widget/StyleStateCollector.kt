/*
 * Feeds each BeautyViewModel.publicState value to a StyleFlowCollector built with 1; other view
 * models end immediately.
 */
package com.faceunity.fu_ui.widget

import com.faceunity.fu_ui.view.BeautyViewModel

// 仅当 viewMode 为 BeautyViewModel 时才收集
internal suspend fun StyleView.collectStyleStateMode1() {
    val viewMode = viewMode as? BeautyViewModel ?: return
    viewMode.publicState.collect(StyleFlowCollector(this, 1))
}
