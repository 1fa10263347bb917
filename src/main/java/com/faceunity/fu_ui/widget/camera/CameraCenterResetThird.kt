package com.faceunity.fu_ui.widget.camera

class CameraCenterResetThird(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        // Same call as the other resets; nothing here identifies the third item.
        view.viewMode.emitEmptyEvent()
    }
}
