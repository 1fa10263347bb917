/*
 * Defers calling the companion initSettings for this activity into a callable.
 */
package com.faceunity.fu_ui.view

internal class SettingsInitAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() = SettingsActivity.initSettings(activity)
}
