package com.fenvaro.promotion.ads.rule

import android.content.Context
import net.fenvaro.android.xmlparser.application.AbstractApplication

/** The ad unit key of a slot from the application; empty when it has none. */
fun adsKey(context: Context, platform: Int, subId: Int): String = try {
    (context.applicationContext as? AbstractApplication)?.get(platform, subId).orEmpty()
} catch (e: UnsatisfiedLinkError) {
    ""
}
