/*
 * Starts LibCameraHomeActivity from the given activity when invoked as a no-argument function,
 * putting a Bundle with the boolean key-full-screen set to true into the intent.
 */
package com.faceunity.camera4.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity

class LaunchCameraHomeAction(
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, LibCameraHomeActivity::class.java).apply {
            putExtras(Bundle().apply {// 全面屏
                putBoolean("key-full-screen", true)
            })
        }
        activity.startActivity(intent)
    }
}
