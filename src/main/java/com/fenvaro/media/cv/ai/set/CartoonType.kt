package com.fenvaro.media.cv.ai.set

/** Portrait anime styles; value is the style name the anime service takes. */
enum class CartoonType(val value: String) {
    ThreeD("3d"),
    HandDraw("handdrawn"),
    Sketch("sketch"),
    Art("artstyle")
}
