package com.fenvaro.promotion.ads.helper

/** Run when the ads set-up can't go on: the screen carries on without ads. */
class ListenerAction(private val callback: InitCallback, kind: Int) : () -> Unit {
    override fun invoke() = callback.onComplete()
}
