package support

import android.graphics.Paint

/** Creates the progress ring's background paint on first use. */
object BgPaintInitializer : () -> Paint {
    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG)
}

/** Creates the progress ring's foreground paint on first use. */
object FgPaintInitializer : () -> Paint {
    override fun invoke() = Paint(Paint.ANTI_ALIAS_FLAG)
}
