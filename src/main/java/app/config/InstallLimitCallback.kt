package app.config

/** Passed to a queued language's install; nothing more to do when it is queued again. */
object InstallLimitCallback : () -> Unit {
    override fun invoke() {
    }
}
