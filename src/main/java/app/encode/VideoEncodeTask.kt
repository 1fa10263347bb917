package app.encode

import resource.GlResource

/** GL objects of the video export pass: framebuffer and texture ids (slot 0) and the program that draws into them. */
class VideoEncodeTask {
    var framebuffers: IntArray? = null
    var textures: IntArray? = null
    var program: GlResource? = null
}
