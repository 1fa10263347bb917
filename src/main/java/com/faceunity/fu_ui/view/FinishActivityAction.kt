/*
 * Wraps finishing the given settings activity as a no-argument function.
 */
package com.faceunity.fu_ui.view

internal class FinishActivityAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
