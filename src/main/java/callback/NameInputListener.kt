package callback

/** Checks a typed name and applies it once it passes (the input dialog's confirm). */
interface NameInputListener {
    fun validate(s: String): Boolean

    fun applyName(name: String)
}
