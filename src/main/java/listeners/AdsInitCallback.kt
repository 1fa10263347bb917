package listeners

import android.app.Activity
import com.fenvaro.promotion.ads.helper.AdsCallback
import com.fenvaro.promotion.ads.helper.InitCallback

/** Home's ads set-up result, passed on to the screen's ads callback. */
class AdsInitCallback(activity: Activity, private val callback: AdsCallback) : InitCallback {
    override fun onComplete() = callback.a()
}
