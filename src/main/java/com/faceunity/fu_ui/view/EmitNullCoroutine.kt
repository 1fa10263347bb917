/*
 * Emits null to the view model's sticker flow, which clears the current sticker.
 */
package com.faceunity.fu_ui.view

class EmitNullCoroutine constructor(private val viewModel: BeautyViewModel2) {

    public suspend operator fun invoke() {
        viewModel._sticker.emit(null)
    }
}
