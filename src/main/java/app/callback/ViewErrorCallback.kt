package app.callback

/** Told of each native ad loaded for a list (as a Task holding the ad), and of a failed request. */
interface ViewErrorCallback {
    fun onNext(item: Any?)

    fun onError(msg: String)
}
