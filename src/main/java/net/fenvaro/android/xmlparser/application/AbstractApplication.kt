package net.fenvaro.android.xmlparser.application

import android.app.Application
import contact.ContactInfo

/** Base application of the promotion library: contact data for the rate dialog, ad keys and the ad switch. */
abstract class AbstractApplication : Application() {
    abstract fun contactInfo(): ContactInfo

    abstract fun onAppReady()

    open fun canShowAds(): Boolean = true

    /** Ad unit key of a platform and slot. The keys live in the app's native library; without it this throws UnsatisfiedLinkError. */
    external fun get(platform: Int, subId: Int): String

    /** <package name, e-mail> for the rate dialog. */
    open fun rateParams(): Pair<String?, String?> = contactInfo().let { Pair(it.packageName, it.email) }

    override fun onCreate() {
        super.onCreate()
        onAppReady()
    }
}
