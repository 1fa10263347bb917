/*
 * Handles per-frame bookkeeping for RecordingFrameListener. While the fragment is recording, each
 * call first uses up pendingCount one frame at a time, and only once it is zero asks
 * ResourceLoader for the count that matches the processor type. When the HD preview setting is on,
 * it also counts frames in cycles of ten and clears frameReceived.
 */
package com.faceunity.fu_ui.view

import app.beauty.ResourceLoader
import face.types.ProcessorType
import kotlinx.coroutines.CoroutineScope

class FrameProcessJob(private val listener: RecordingFrameListener, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(listener) {
    with(fragment) {
        if (isRecording) {
            if (pendingCount > 0) {
                pendingCount--;
            } else {
                // Human and hand-gesture processors have their own counts; every other processor
                // type falls back to the face count.
                when (processorType) {
                    ProcessorType.HUMAN_PROCESSOR -> ResourceLoader.getHumanCount()
                    ProcessorType.HAND_GESTURE_PROCESSOR -> ResourceLoader.getHandCount()
                    else -> ResourceLoader.getFaceCount()
                }
            }
        }
    }
    if (androidx.activity.h_2.h("key_setting_hd_preview", true) as Boolean) {
        //帧率统计,计时结果未使用
        if (frameReceived) {
            System.nanoTime();
        }
        frameCount++;
        // frameCount climbs from 1 to 10 and resets to 0 on the tenth call, so this branch runs
        // once in every ten counted frames.
        if (frameCount == 10) {
            frameCount = 0;
            System.nanoTime();
            System.nanoTime();
        }
        frameReceived = false;
    }
    }
}
