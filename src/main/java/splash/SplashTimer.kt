package splash

import android.os.CountDownTimer

/** Waits out the launch screen, then leaves it for home (showing the launch ad when one is ready). */
class SplashTimer(private val activity: SplashActivity, duration: Long) : CountDownTimer(duration, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (!activity.isFinishing) {
            SplashActivity.proceedToHome(activity)
        }
    }
}
