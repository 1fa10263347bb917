/*
 * Opens the system details screen for this app's package and starts it from the fragment with
 * request code 24, so the result comes back there.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.fragment.app.FragmentActivity

class OpenAppSettingsAction(
    private val fragment: MediaSelectFragment2,
    private val act: FragmentActivity,
) : () -> Unit {

    override fun invoke() {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = android.net.Uri.fromParts("package", act.packageName, null)
        }
        fragment.startActivityForResult(intent, 24)
    }
}
