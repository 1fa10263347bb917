/*
 * Swaps whatever fragments sit in the given container for the stored fragment, under its tag,
 * inside a transaction the caller supplies and must still commit.
 */
package com.fenvaro.photos.gallery.simple.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class ReplaceFragmentLambda(
    private val layoutId: Int,
    private val fragment: Fragment,
    private val fragmentTag: String,
    private val addToBackStack: Boolean,
) : (FragmentTransaction) -> Unit {
    override fun invoke(addFragment: FragmentTransaction) {
        addFragment.replace(layoutId, fragment, fragmentTag)

        if (addToBackStack) {
            // With the back stack entry, Back restores the fragments that the replace removed.
            addFragment.addToBackStack(null)
        }
    }
}
