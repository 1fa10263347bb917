/*
 * Opens HotFeaturesActivity from the given HomeFragment when invoked as a no-argument function,
 * passing the fixed position as the key_current_position extra.
 */
package com.faceunity.camera4.view

import android.content.Intent

class HotFeaturesLaunchAction(
    private val fragment: HomeFragment,
    private val fixedPositionArgs: Int
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.getContext(), HotFeaturesActivity :: class.java);
        intent.putExtra("key_current_position", fixedPositionArgs)
        fragment.startActivity(intent)
    }
}
