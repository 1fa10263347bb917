/*
 * Emits the given show flag to the view model's refresh flow.
 */
package com.faceunity.fu_ui.view

class ShowStateEmitCoroutine constructor(private val viewModel: BeautyViewModel2, private val show: Boolean) {

    public suspend operator fun invoke() {
        viewModel.mutableRefresh.emit(show)
    }
}
