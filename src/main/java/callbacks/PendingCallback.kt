package callbacks

/** A result held until it is delivered: the callback gets the source, the payload and whether it is the final one. */
class PendingCallback(val callback: Callback?, val source: Any?, val payload: Any?) {
    fun interface Callback {
        fun onResult(source: Any?, payload: Any?, last: Boolean)
    }
}
