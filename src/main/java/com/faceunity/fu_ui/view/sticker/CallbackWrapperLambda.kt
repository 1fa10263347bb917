/*
 * Function object that calls the wrapped callback each time it is invoked.
 */
package com.faceunity.fu_ui.view.sticker

class CallbackWrapperLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
