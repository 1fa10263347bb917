package com.faceunity.fu_ui.widget.camera

class ViewModeSelectFourthAction(private val view: CameraCenterView) :
    () -> Unit {

  override fun invoke() {
    // The mode event is keyed by the layout's view id and posted without delay.
    view.viewMode.postTimedEvent(view.binding.fourthToolLayout.id, 0L)
  }
}
