package com.fenvaro.promotion.ads.helper

/** Told when the ads set-up of a screen is done, whichever way it went. */
interface InitCallback {
    fun onComplete()
}
