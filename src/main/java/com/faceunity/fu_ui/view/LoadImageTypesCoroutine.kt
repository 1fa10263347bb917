/*
 * Suspend function object that calls AppHelper.initFaceUnity, then switches ResourceLoader to
 * image mode for the image/video type and then the media input type.
 */
package com.faceunity.fu_ui.view

import app.beauty.AppHelper
import app.beauty.ResourceLoader
import face.types.ImageVideoType
import face.types.MediaInputType
import kotlinx.coroutines.CoroutineScope

class LoadImageTypesCoroutine(owner: Any?, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppHelper.initFaceUnity()
        val type = MediaInputType.IMAGE
        ResourceLoader.applyImageVideoType(ImageVideoType.IMAGE)
        ResourceLoader.applyMediaInputType(type)
    }
}
