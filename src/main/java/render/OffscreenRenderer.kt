package render

import resource.GlResource

/** GL objects of an offscreen pass: framebuffer and texture ids (slot 0) and the program that draws into them. */
class OffscreenRenderer {
    var framebuffers: IntArray? = null
    var textures: IntArray? = null
    var program: GlResource? = null
}
