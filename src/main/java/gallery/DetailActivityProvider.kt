package gallery

import provider.DetailActivityConfig

/** An activity that names its own full-screen viewer; its grids open items there. */
interface DetailActivityProvider : DetailActivityConfig {
    fun getDetailActivityClass(): Class<*>

    override fun getActivityClass(): Class<*> = getDetailActivityClass()

    override fun isCancellable() = true

    fun isEnabled() = true
}
