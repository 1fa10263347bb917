/*
 * Adds the stored fragment to the given container id under its tag, inside a transaction the
 * caller supplies and must still commit.
 */
package com.fenvaro.photos.gallery.simple.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class AddFragmentLambda(
    private val layoutId: Int,
    private val fragment: Fragment,
    private val fragmentTag: String,
    private val addToBackStack: Boolean,
) : (FragmentTransaction) -> Unit {
    override fun invoke(addFragment: FragmentTransaction) {

        addFragment.add(layoutId, fragment, fragmentTag)

        if (addToBackStack) {
            // A null name puts an unnamed entry on the back stack.
            addFragment.addToBackStack(null)
        }
    }
}
