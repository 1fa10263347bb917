package com.fenvaro.media.cv.ai.set

/** Told when an AI effect job ends without a result. */
interface AiEffectLoadListener {
    fun showLoadFailedDialog()
}
