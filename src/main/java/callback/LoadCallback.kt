package callback

/** Told how a full-screen ad request ended. */
interface LoadCallback {
    fun onLoaded()

    fun onFailed(error: String)
}
