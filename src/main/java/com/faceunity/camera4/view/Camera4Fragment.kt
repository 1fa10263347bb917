package com.faceunity.camera4.view

import android.Manifest
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.beauty.MiscHelper
import app.permission.PermissionUtils
import com.faceunity.fu_ui.view.CameraPermissionCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The camera destination of home's buttons: the camera screen opened on the panel the button asked for
 * (cameraType 1 beauty, 2 filter, 3 sticker with bundleName, 4 video), once the camera permission is granted.
 */
class Camera4Fragment : Camera4FragmentBase() {
    val args: Camera4FragmentArgs by lazy { Camera4FragmentArgs.fromBundle(arguments ?: Bundle()) }
    val previewState = MutableStateFlow<Camera4ActionState>(Camera4ActionState.Idle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { collectPreviewState() }
        if (savedInstanceState != null) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The panels exist once the first layout pass has set the camera mode.
            isRecordingState.first { it }
            val context = requireContext()
            val permissions = arrayOf(Manifest.permission.CAMERA)
            val callback = CameraPermissionCallback(this@Camera4Fragment, args.cameraType, args.bundleName, -1, args.beautyType, -1, -1, context)
            if (PermissionUtils.hasPermissions(context, permissions)) {
                callback.onPermissionsGranted(permissions)
            } else {
                MiscHelper.requestPermissions(context, permissions, callback)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        cameraRenderer?.previewParams?.let {
            previewState.value = Camera4ActionState.BindCameraWithPreview(Size(it.width, it.height))
        }
    }

    /** Asks the camera for frames of the preview's size. */
    fun setupPreviewSize(previewSize: Size) {
        cameraRenderer?.cameraManager?.setSize(previewSize.width, previewSize.height)
    }
}
