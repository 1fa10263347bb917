package splash

import com.fenvaro.promotion.ads.helper.InitCallback

/** Called when the ads set-up after Start is done: the launch screen then leaves for home. */
class LaunchCallback(private val activity: SplashActivity) : InitCallback {
    override fun onComplete() {
        if (!activity.isFinishing) {
            SplashActivity.proceedToHome(activity)
        }
    }
}
