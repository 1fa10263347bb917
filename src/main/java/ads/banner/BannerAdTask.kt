package ads.banner

import app.task.Task
import com.google.android.gms.ads.AdView

/** A banner; executing the task destroys it. */
class BannerAdTask(private val adView: AdView) : Task() {
    override fun execute() = adView.destroy()

    override fun getResult(): Any = adView
}
