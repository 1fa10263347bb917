package ads

/** Told how a banner slot's load ended. */
interface ViewAdCallback {
    fun onAdLoaded(ad: Any)

    fun onAdError(errorMsg: String)

    /** Told when the slot's close button is tapped. */
    fun onAdClosed() {
    }
}
