/*
 * Suspends while collecting viewMode.publicState into a CenterViewStateCollector tagged 1.
 */
package com.faceunity.fu_ui.widget.camera

internal suspend fun cameraCenterFlowCollector(`this`: CameraCenterView) {
  `this`.viewMode.publicState.collect(CenterViewStateCollector(`this`, 1))
}
