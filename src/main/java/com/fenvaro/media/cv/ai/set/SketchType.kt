package com.fenvaro.media.cv.ai.set

/** AI sketch framing; value is the return type the sketch service takes. */
enum class SketchType(val value: String) {
    Full("full")
}
