package com.faceunity.fu_ui.widget.camera

class CameraCenterResetSecond(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        // Same call as the other resets; nothing here identifies the second item.
        view.viewMode.emitEmptyEvent()
    }
}
