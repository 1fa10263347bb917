/*
 * Copies a captured path and URI pair into the fragment's camera fields. A null result leaves both
 * fields unchanged.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

class PendingUriCapture(private val fragment: MediaSelectFragment2) : () -> Unit {

    override fun invoke() {
        val capturedPair = androidx.work.impl.j0_2.M(fragment)
        if (capturedPair != null) {
            fragment.cameraImagePath = capturedPair.first
            fragment.cameraImageUri = capturedPair.second
        }
    }
}
