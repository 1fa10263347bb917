package com.fenvaro.camera.makeup.cam.editor

/** The kind of media the makeup editor opens; the "edit_media_type" extra holds the constant's name. */
enum class MediaType {
    Image,
    Video
}
