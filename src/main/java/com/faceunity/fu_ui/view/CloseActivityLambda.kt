/*
 * Wraps finishing the given activity as a no-argument callback returning Unit.
 */
package com.faceunity.fu_ui.view

import androidx.fragment.app.FragmentActivity

private class CloseActivityLambda(private val activity: FragmentActivity): Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
