/*
 * Handles clicks on an EditFragment, choosing the behaviour by the action code given at
 * construction. Action 0 triggers a touch prop, or clears the edit tab selection and shows the
 * bottom panel. Action 1 asks the VipManager to show an interstitial and finish the activity.
 * Action 2 either flags the fragment as running or sets up encoders to re-encode the source video
 * into a new file, then opens a progress dialog. Any other code hides the play button and posts a
 * renderer task. State lives in the fragment, its editorController and its videoRenderer; action 2
 * and the default branch require the last two to be non-null.
 */
package com.faceunity.fu_ui.view

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import record.AudioEncodeTask
import record.MediaVideoEncoder
import record.VideoMuxer
import util.FileUtils
import app.prop.TouchProp
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.core.renderer.RendererRunnable
import com.faceunity.fu_ui.widget.custom.dialog.ProgressDialogFragment
import java.io.IOException
import java.util.concurrent.CountDownLatch

class ClickHandler(val fragment: EditFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val editData = fragment.editData
                if (editData is TouchProp) {
                    editData.trigger()
                } else {
                    fragment.binding.editRadioGroup.check(View.NO_ID)
                    fragment.binding.editBottomLayout.visibility = View.VISIBLE
                    // check(View.NO_ID) has just cleared the selection, so checkedRadioButtonId is
                    // NO_ID here and both arguments are NO_ID.
                    fragment.switchBottomPanel(fragment.binding.editRadioGroup.checkedRadioButtonId, View.NO_ID)
                }
            }

            1 -> {
                // With no attached activity nothing happens; the finish call runs as the callback
                // handed to showInterstitialIfNotVip.
                fragment.activity?.let {
                    (fragment.inAppBillingAndAdsManager as VipManager)
                        .showInterstitialIfNotVip(it) { it.finish() }
                }
            }

            2 -> {
                // Edit type 0 only sets isRunning; every other type goes through the recording
                // setup below.
                if (fragment.editType == 0) {
                    fragment.isRunning = true
                } else {
                    fragment.binding.videoPlayBtn.visibility = View.GONE
                    val recordHelper = fragment.editorController!!
                    val surfaceView: GLSurfaceView = fragment.binding.glSurfaceView
                    var videoHeight = fragment.lastHeight
                    val lastWidth = fragment.lastWidth
                    val path = fragment.filePath
                    // A second start while recording is only logged; control still falls through
                    // to the progress dialog below.
                    if (recordHelper.isRecording) {
                        Log.e("Video_RecordHelper", "startRecording failed ,VideoRecordHelper has  Recording now")
                    } else {
                        // Set before any setup; an IOException below clears it again.
                        recordHelper.isRecording = true
                        Log.v("Video_RecordHelper", "startRecording:")
                        recordHelper.glSurfaceView = surfaceView
                        recordHelper.paused = false
                        recordHelper.startTime = 0L
                        try {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(path)
                                // A missing or non-numeric rotation tag makes parseInt throw; the
                                // catch logs it and videoRotation keeps its previous value.
                                recordHelper.videoRotation = Integer.parseInt(
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                retriever.release()
                            }
                            val file = FileUtils.newVideoFile(recordHelper.context)
                            recordHelper.outputFile = file
                            recordHelper.muxer = VideoMuxer(file.absolutePath)
                            // Starts with two counts while an audio track may exist; it is
                            // replaced by a latch of one below when the source has none.
                            recordHelper.latch = CountDownLatch(2)
                            val rotation = recordHelper.videoRotation
                            // Rotation 0 or 180 swaps the sides: width takes lastHeight and height
                            // takes lastWidth, e.g. lastWidth 1080 and lastHeight 1920 give
                            // 1920x1080; other rotations keep width as lastWidth and height as
                            // lastHeight.
                            var videoWidth = if (rotation != 0 && rotation != 180) lastWidth else videoHeight
                            if (rotation == 0 || rotation == 180) {
                                videoHeight = lastWidth
                            }
                            // Scale down so that neither side exceeds 1920 pixels
                            if (videoWidth > 1920 || videoHeight > 1920) {
                                // The factor is the larger ratio rounded up to an integer. For
                                // example, 3840x2160 gives ratios 2.0 and 1.125, scale 2, result
                                // 1920x1080; 2500x1000 gives 1.30, scale 2, result 1250x500.
                                val scale = Math.ceil(
                                    Math.max(videoWidth / 1920.0f, videoHeight / 1920.0f).toDouble()
                                ).toInt()
                                videoWidth /= scale
                                videoHeight /= scale
                            }
                            // shr 1 shl 1 clears the lowest bit, rounding each side down to an
                            // even number, e.g. 1081 becomes 1080.
                            MediaVideoEncoder(
                                recordHelper.muxer,
                                recordHelper.encoderListener,
                                videoWidth shr 1 shl 1,
                                videoHeight shr 1 shl 1
                            )
                            val extractor = MediaExtractor()
                            try {
                                // A failed setDataSource is only logged, and the track scan still
                                // runs on the extractor.
                                extractor.setDataSource(path)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            val trackCount = extractor.trackCount
                            var hasAudio = false
                            for (index in 0 until trackCount) {
                                // Any track whose MIME type starts with audio/ marks the source as
                                // having audio; the scan stops at the first one.
                                if (extractor.getTrackFormat(index).getString("mime")!!.startsWith("audio/")) {
                                    hasAudio = true
                                    break
                                }
                            }
                            extractor.release()
                            if (hasAudio) {
                                AudioEncodeTask(recordHelper.muxer, recordHelper.encoderListener, path)
                            } else {
                                recordHelper.latch = CountDownLatch(1)
                            }
                            val muxer = recordHelper.muxer
                            // Each start call is skipped when the muxer holds no encoder of that
                            // kind.
                            muxer.videoEncoder?.start()
                            muxer.audioEncoder?.start()
                            val startedMuxer = recordHelper.muxer
                            startedMuxer.started = false
                            val videoEncoder = startedMuxer.videoEncoder
                            if (videoEncoder != null) {
                                // Each flag update and notifyAll happen while holding that
                                // encoder's sync monitor, which notifyAll requires; this wakes any
                                // thread waiting on it.
                                synchronized(videoEncoder.sync) {
                                    videoEncoder.isCapturing = true
                                    videoEncoder.requestStop = false
                                    (videoEncoder.sync as java.lang.Object).notifyAll()
                                }
                            }
                            val audioEncoder = startedMuxer.audioEncoder
                            if (audioEncoder != null) {
                                synchronized(audioEncoder.sync) {
                                    audioEncoder.isCapturing = true
                                    audioEncoder.requestStop = false
                                    (audioEncoder.sync as java.lang.Object).notifyAll()
                                }
                            }
                        } catch (e: IOException) {
                            // Setup failures end here: isRecording is cleared so the guard above
                            // lets a later click start again, and no dialog is shown.
                            e.printStackTrace()
                            recordHelper.isRecording = false
                            return
                        }
                    }
                    val renderer = fragment.videoRenderer!!
                    var duration = renderer.duration
                    // Without a known duration, ask the player for it
                    if (duration == 0L) {
                        var playerDuration = 0L
                        renderer.player?.let { playerDuration = it.duration.toLong() }
                        duration = playerDuration
                    }
                    val dialog = ProgressDialogFragment(duration)
                    fragment.loadingDialog = dialog
                    // The dialog is stored on the fragment and given a MediaPickResultCallback for
                    // the fragment as its host before it is shown.
                    dialog.host = MediaPickResultCallback(fragment)
                    dialog.show(
                        fragment.parentFragmentManager,
                        "ChooseDialogFragment"
                    )
                }
            }

            else -> {
                fragment.binding.videoPlayBtn.visibility = View.GONE
                val renderer = fragment.videoRenderer!!
                renderer.faceStateListener = fragment.faceStateListener
                val handler = renderer.handler
                // The face state listener is attached before the task is posted; with no handler
                // on the renderer nothing is posted.
                handler?.post(RendererRunnable(renderer, 3))
            }
        }
    }
}
