/*
 * Does the same copy through destructuring: first goes to cameraImagePath, second to
 * cameraImageUri, and null keeps the earlier values.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

class ResultUriCapture(private val fragment: MediaSelectFragment2) : () -> Unit {

    override fun invoke() {
        val captured = androidx.work.impl.j0_2.M(fragment)
        if (captured != null) {
            val (path, uri) = captured
            fragment.cameraImagePath = path
            fragment.cameraImageUri = uri
        }
    }
}
