package com.faceunity.fu_ui.view

import processor.ProcessorEnum

internal fun RecordingFrameListener.FrameProcessJob() {
    with(fragment) {
        if (isRecording) {
            // While recording, the first pendingCount frames are skipped. With pendingCount 3,
            // frames 1–3 decrement it and frame 4 loads resources.
            if (pendingCount > 0) {
                pendingCount--;
            } else {
                when (processorType) {
                    ProcessorEnum.DEFAULT_ONCE -> resourceLoader.loadDefault()
                    ProcessorEnum.BACK_ONCE -> resourceLoader.loadBack()
                    else -> resourceLoader.loadFront()
                }
            }
        }
    }
    if (fragment.isHdEnabled) {
        //帧率统计,计时结果未使用
        if (frameReceived) {
            System.nanoTime();
        }
        frameCount++;
        // The counter wraps every 10 frames, back to 0.
        if (frameCount == 10) {
            frameCount = 0;
            System.nanoTime();
            System.nanoTime();
        }
        frameReceived = false;
    }
}
