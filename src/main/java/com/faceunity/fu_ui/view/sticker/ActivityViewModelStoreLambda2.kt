/*
 * Returns the hosting activity's default ViewModelProvider.Factory on each call, so ViewModels
 * built with it use the activity's creation setup.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelStoreLambda2(private val activityFragment: Fragment): Function0<ViewModelProvider.Factory> by {
	activityFragment.requireActivity().defaultViewModelProviderFactory
}
