/*
 * Handles the result of an interstitial load for one AdsKeyRule slot.
 */
package app.ads.rule

import callback.LoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Load callback of an interstitial slot: keeps the loaded ad in the slot. */
class BaseItem(
    private val onFailed: ((String) -> Unit)?,
    private val slot: AdsKeyRule,
    private val callback: LoadCallback?,
) : InterstitialAdLoadCallback() {
    /**
     * The slot is filled and its flags are set before the callback runs, so the callback sees a
     * ready slot.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        slot.adLoader = ad
        slot.loaded = true
        slot.isRequesting = false
        callback?.onLoaded()
    }

    /**
     * On failure only the error text is passed on, and the slot is left as it was.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        onFailed?.invoke(error.toString())
    }
}
