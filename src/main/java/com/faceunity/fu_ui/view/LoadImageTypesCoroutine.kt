package com.faceunity.fu_ui.view

import app.beauty.AppHelper
import app.beauty.ResourceLoader
import face.types.ImageVideoType
import face.types.MediaInputType

/**
 * Sets both the image/video type and the media input type to image.
 */
suspend fun loadImageTypes() {
    AppHelper.initFaceUnity()
    val type = MediaInputType.IMAGE
    ResourceLoader.applyImageVideoType(ImageVideoType.IMAGE)
    ResourceLoader.applyMediaInputType(type)
}
