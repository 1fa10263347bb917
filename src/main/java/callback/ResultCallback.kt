package callback

/** Receives a dialog's result (the picker's cancel button reports -1). */
interface ResultCallback {
    fun onResult(result: Any?)
}
