package provider

/** Which activity shows a grid item full screen. */
interface DetailActivityConfig {
    fun getActivityClass(): Class<*>

    fun isCancellable(): Boolean
}
