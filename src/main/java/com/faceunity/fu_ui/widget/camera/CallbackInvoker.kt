/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package com.faceunity.fu_ui.widget.camera

/**
 * 包装并转发回调
 */
class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke()
}
