/*
 * Stores each observed thumbnail Uri on the bottom view, where SaveImageAction reads it, then
 * loads it center-cropped with Glide, showing the placeholder while loading.
 */
package com.faceunity.fu_ui.widget.camera

import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import sweet.selfie.beauty.camera.ar.R

/**
 * Camera Bottom 缩略图 Uri 的加载
 */
class ThumbnailUriObserver(private val view: CameraBottomView) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        Log.e(view.logTag, "UiBottomView  observe  uri=$uri")
        view.placeholderUri = uri
        val requestBuilder = Glide.with(view.context).load(uri).placeholder(R.mipmap.home_ic_thumb_none).centerCrop()
        // The cast requires binding.d to be a ShapeableImageView.
        requestBuilder.into(view.binding.d as ShapeableImageView)
    }
}
