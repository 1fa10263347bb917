package com.faceunity.fu_ui.widget.camera

class CameraCenterResetFirst(private val view: CameraCenterView):() -> Unit{
    override fun invoke() {
        // Same call as the other resets; nothing here identifies the first item.
        view.viewMode.emitEmptyEvent()
    }
}
