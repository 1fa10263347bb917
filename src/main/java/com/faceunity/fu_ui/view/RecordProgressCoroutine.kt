/*
 * Updates the centre view's record progress with the stored time, but only while the fragment is
 * still recording.
 */
package com.faceunity.fu_ui.view

class RecordProgressCoroutine constructor(private val fragment: CameraFragment, private val time: Long) {

    public suspend operator fun invoke() {
        if (fragment.isRecording) fragment.binding.cameraCenterView.setRecordProgress(time)
    }
}
