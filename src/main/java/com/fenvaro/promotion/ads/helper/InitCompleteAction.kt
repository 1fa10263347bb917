package com.fenvaro.promotion.ads.helper

import android.app.Activity
import kotlin.jvm.internal.Ref

/** Run when consent allows ads: finishes the set-up through the helper. */
class InitCompleteAction(
    private val skipPreload: Ref.BooleanRef,
    private val adsHelper: AdsHelper,
    private val activity: Activity,
    private val callback: InitCallback,
) : () -> Unit {
    override fun invoke() = adsHelper.onInitialized(activity, skipPreload.element, callback)
}
