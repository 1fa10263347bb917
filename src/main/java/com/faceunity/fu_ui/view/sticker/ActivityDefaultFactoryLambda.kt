/*
 * Returns the hosting activity's ViewModelStore on each call. requireActivity throws if the
 * fragment is detached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityDefaultFactoryLambda(private val activityFragment: Fragment) :
    Function0<ViewModelStore> by {
  activityFragment.requireActivity().viewModelStore
}
