/*
 * Returns the same fragment given at construction on every call.
 */
package com.faceunity.fu_ui.view

import androidx.fragment.app.Fragment

class FragmentViewModelOwnerLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
