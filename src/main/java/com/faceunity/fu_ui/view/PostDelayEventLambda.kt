/*
 * Callback that makes the edit view model emit a 200 ms duration.
 */
package com.faceunity.fu_ui.view

private class PostDelayEventLambda(fragment: EditFragment) : Function0<Unit> {
    private val fragment: EditFragment = fragment

    override fun invoke() {
        fragment.viewModel.emitDuration(200L)
    }
}
