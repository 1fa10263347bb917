/*
 * Gives the hosting activity's ViewModelStore on every call. requireActivity throws when the
 * fragment is not attached.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityDefaultFactoryLambdaB(private val activityFragment: Fragment) :
    Function0<ViewModelStore> by {
  activityFragment.requireActivity().viewModelStore
}
