package adholder

import app.task.Task
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad; executing the task destroys it. */
class NativeAdHolder(private val ad: NativeAd) : Task() {
    override fun execute() = ad.destroy()

    override fun getResult(): Any = ad
}
