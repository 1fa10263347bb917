package ads

/** Told when a full-screen ad shows and when it is closed. */
interface InterstitialListener {
    fun onAdShown()

    fun onAdClosed()
}
