/*
 * Starts the fixed-rate shoot timer with no initial delay. The period is the interval in seconds
 * plus one, so "2" gives 3000 ms. Nothing is scheduled when timer is null.
 */
package com.faceunity.fu_ui.view

class ShootTimerScheduler(
    private val controller: CameraFragment,
    private val task: ShootTimerTask,
    private val shootTimerInterval: String,
) : () -> Unit {
    override fun invoke() {
        controller.timer?.scheduleAtFixedRate(task, 0, (Integer.parseInt(shootTimerInterval) + 1) * 1000L)
    }
}
