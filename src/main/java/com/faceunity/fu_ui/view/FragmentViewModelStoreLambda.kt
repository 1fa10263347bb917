/*
 * Always yields the fragment passed in, never creating or looking one up.
 */
package com.faceunity.fu_ui.view

import androidx.fragment.app.Fragment

class FragmentViewModelStoreLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
