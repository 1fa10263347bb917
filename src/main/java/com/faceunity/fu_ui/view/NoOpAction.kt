/*
 * Supplies a shared function value that does nothing when invoked.
 */
package com.faceunity.fu_ui.view

/** no-op action */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
