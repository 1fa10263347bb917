package androidx.activity

/**
 * OnBackPressedDispatcher under its short name. d() is updateEnabledCallbacks: the library's dispatcher
 * keeps its enabled state itself, so d() reads it back.
 */
class l0_2(val a: OnBackPressedDispatcher) {
    fun d(): Boolean = a.hasEnabledCallbacks()
}
