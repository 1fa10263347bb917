package app.config

import android.os.Build

/** The device model, read once (some models need their front camera frames turned). */
object ConfigInitializer : () -> String {
    override fun invoke(): String = Build.MODEL
}
