/*
 * Callback making the edit view model emit a 200 ms duration when invoked.
 */
package com.faceunity.fu_ui.view

private class PostDelayedResetLambda(fragment: EditFragment) : Function0<Unit> {
    private val fragment: EditFragment = fragment

    override fun invoke() {
        fragment.viewModel.emitDuration(200L)
    }
}
