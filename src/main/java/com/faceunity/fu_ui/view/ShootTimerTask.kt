/*
 * On each timer run, launches a coroutine in the owner's AppCoroutineScope that starts the
 * countdown view with the parsed interval and a ShootCountUpdater sharing the executeCount
 * counter.
 */
package com.faceunity.fu_ui.view

import app.work.AppCoroutineScope
import kotlinx.coroutines.launch
import java.util.TimerTask

class ShootTimerTask(
    val owner: CameraFragment,
    val shootTimerInterval: String,
    val executeCount: kotlin.jvm.internal.Ref.IntRef,
    val shootCount: String,
) : TimerTask() {
    override fun run() {
        AppCoroutineScope.of(owner).launch {
            // toInt runs inside the coroutine, so a non-numeric interval throws there rather than
            // on the timer thread.
            owner.binding.countDownView.start(
                shootTimerInterval.toInt(),
                false,
                ShootCountUpdater(
                    owner,
                    executeCount,
                    shootCount,
                ),
            )
        }
    }
}
