/*
 * Binds one row of the home edit list to its icon and title views and handles taps on it. A tap at
 * adapter position 1 navigates straight to the editor. A tap at any other position is turned into
 * a tab index and passed with a HotFeaturesLaunchAction to VipManager.showInterstitialIfNotVip.
 */
package com.faceunity.camera4.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.HomeFragmentEditItemBinding
import com.faceunity.camera4.hilt.VipManager
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R.id as ViewIds

class HomeItemViewHolder(
    val adapter: HomeEditAdapter,
    view: View
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    @JvmField val binding: HomeFragmentEditItemBinding

    override fun onClick(v: View) {
        // NO_POSITION shows up while the holder is unbound or its item is being removed, so such
        // taps are dropped, as are taps made while the adapter has no listener.
        val idx = bindingAdapterPosition
        if (idx == RecyclerView.NO_POSITION) return
        val listener = adapter.listener ?: return
        val fragment = listener.fragment
        if (idx == 1) {
            // Any exception from navigate, such as an action that is missing from the current
            // destination, is swallowed, so the tap has no effect.
            try {
                NavHostFragment.findNavController(fragment)
                    .navigate(ViewIds.action_home_2_editor)
            } catch (e: Exception) {
            }
        } else {
            // Positions 2 to 5 keep their own index; 0 and anything above 5 fall back to 1, so
            // position 7 opens tab 1.
            val targetTabIndex = when (idx) {
                2, 3, 4, 5 -> idx
                else -> 1
            }
            // A detached fragment has no activity, so nothing is shown.
            fragment.activity?.let {
                (fragment.inAppBillingAndAdsManager as VipManager).showInterstitialIfNotVip(it, HotFeaturesLaunchAction(fragment, targetTabIndex))
            }
        }
    }

    init {
        // Missing views fail at once with a NullPointerException that names the resource, and the
        // root must be a ConstraintLayout.
        val icon = j_2.g(ViewIds.item_icon, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_icon))
        val title = j_2.g(ViewIds.item_title, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_title))
        binding = HomeFragmentEditItemBinding(view as ConstraintLayout, 12, icon, title)
        view.setOnClickListener(this)
    }
}
