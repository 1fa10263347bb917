package com.fenvaro.promotion.ads.helper

/** Told when a screen's ads are ready. */
interface AdsCallback {
    fun a()
}
