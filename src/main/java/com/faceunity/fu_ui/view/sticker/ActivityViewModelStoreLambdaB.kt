/*
 * Yields the hosting activity's default ViewModelProvider.Factory each time it is invoked.
 * requireActivity throws if the fragment is not attached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelStoreLambdaB(private val activityFragment: Fragment) :
	Function0<ViewModelProvider.Factory> by {
	activityFragment.requireActivity().defaultViewModelProviderFactory
}
