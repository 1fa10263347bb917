/*
 * Callback whose invocation does nothing, shared as one instance wherever a no-op is needed.
 */
package com.faceunity.fu_ui.widget.camera

internal object EmptyAction : () -> Unit {

    override fun invoke() {
    }

}
