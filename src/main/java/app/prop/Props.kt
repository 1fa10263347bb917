package app.prop

import app.propdata.TextureBundle

/** A prop that only loads its bundle. */
class PlainProp(bundle: TextureBundle) : BaseProp(bundle)

/** Human outline: line width, gap and RGBA colour are passed to the bundle. */
class LineProp(bundle: TextureBundle) : BaseProp(bundle) {
    @JvmField var lineSize = 0.0
    @JvmField var lineGap = 0.0
    @JvmField var lineColor = doubleArrayOf(1.0, 1.0, 1.0, 1.0)
}

/** Scene (background segmentation) sticker, bundle types "bs" and "ps". */
class SceneProp(bundle: TextureBundle) : BaseProp(bundle)

/** Expression recognition sticker, bundle type "er". */
class ErProp(bundle: TextureBundle) : BaseProp(bundle)

/** Face warp sticker, bundle type "fw". */
class FaceWarpProp(bundle: TextureBundle) : BaseProp(bundle)

/** Gesture recognition sticker, bundle type "gr". */
class GrProp(bundle: TextureBundle) : BaseProp(bundle)

/** AR mask sticker, bundle type "ar". */
class ArProp(bundle: TextureBundle) : BaseProp(bundle)

/** Sticker reacting to touches on the preview, bundle type "touch". */
class TouchProp(bundle: TextureBundle) : BaseProp(bundle) {
    fun trigger() = setValue(1.0, "trigger")
}

/** Plain face sticker, bundle type "sticker". */
class StickerProp(bundle: TextureBundle) : BaseProp(bundle)
