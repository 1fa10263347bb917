package com.faceunity.fu_ui.view

import android.view.View
import app.media.player.MediaControlTask
import app.prop.GrProp
import app.prop.SceneProp
import com.google.android.gms.internal.consent_sdk.v_2
import face.types.ProcessorType
import sweet.selfie.beauty.camera.ar.R

/** Toolbar commands: ViewEvent switches between the front and back camera, TextItem starts or stops a music effect. */
suspend fun BeautyViewModel.collectCameraState(fragment: CameraFragment) {
    events.collect { event ->
        when (event) {
            is TextItem -> {
                fragment.currentMusic = event.text
                val holder = fragment.handlerHolder ?: return@collect
                if (event.text == null) holder.handler?.post(MediaControlTask(holder, 2))
                else holder.handler?.post { holder.playMusic(event.text, true) }
            }
            is ViewEvent -> fragment.cameraRenderer?.cameraManager?.switchCamera()
        }
    }
}

/** Widget events the screen itself reacts to: the ratio chosen in the toolbar and the centre panel opening or closing. */
suspend fun BeautyViewModel.collectViewState(fragment: CameraFragment) {
    state.collect { event ->
        when (event) {
            is PositionSelection -> fragment.setCameraMode(event.position, event.isSelected)
            is IndexTimeEvent -> {
                fragment.mCenterLayoutId = event.index
                // The sticker and beauty panels slide in here; the filter and style panels show themselves.
                if (event.index == R.id.layout_camera_center_sticker) v_2.y(fragment.binding.cameraStickerView, event.timeMillis)
                else if (event.index == R.id.layout_camera_center_beauty) v_2.y(fragment.binding.cameraBeautyView, event.timeMillis)
                fragment.setupCenterViews()
            }
            is EmptyItem -> {
                // A panel still open slides out; its end brings the centre buttons back (DurationEvent → animateExpand).
                val open = fragment.mCenterLayoutId
                fragment.mCenterLayoutId = -1
                val closed = { mutableState.i(DurationEvent(200L)) }
                when (open) {
                    R.id.layout_camera_center_sticker -> v_2.x(fragment.binding.cameraStickerView, closed)
                    R.id.layout_camera_center_beauty -> v_2.x(fragment.binding.cameraBeautyView, closed)
                    R.id.layout_camera_center_filter -> fragment.binding.cameraFilterView.animateOut(closed)
                    R.id.layout_camera_center_style -> fragment.binding.cameraStyleView.animateOut(closed)
                }
            }
        }
    }
}

/** The current effect decides which tracker runs; with none the sticker tip is hidden. */
suspend fun BeautyViewModel.collectStickerState(fragment: CameraFragment) {
    sticker.collect { prop ->
        fragment.currentEffect = prop as app.prop.BaseProp?
        fragment.processorType = when (prop) {
            is SceneProp -> ProcessorType.HUMAN_PROCESSOR
            is GrProp -> ProcessorType.HAND_GESTURE_PROCESSOR
            else -> ProcessorType.FACE_PROCESSOR
        }
        if (prop == null) {
            fragment.selectedSticker = null
            fragment.mainHandler.removeCallbacks(fragment.hideDescriptionRunnable)
            fragment.binding.stickerDescriptionView.visibility = View.GONE
        }
    }
}
