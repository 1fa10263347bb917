/*
 * Publishes the given apply-state item to the view model's selection flow when invoked.
 */
package com.faceunity.fu_ui.view

class EmitApplyStateCoroutine constructor(
    private val viewModel: BeautyViewModel2,
    private val applyState: ViewItem
) {

    public suspend operator fun invoke() {
        viewModel.mutableSelection.emit(applyState)
    }
}
