/*
 * Sends the current epoch time in milliseconds through events.
 */
package com.faceunity.fu_ui.view

/**
 * 发送时间戳
 */
suspend fun BeautyViewModel.emitTimeTick() {
    events.emit(System.currentTimeMillis())
}
