/*
 * A function object that returns the fragment it was built with on every call.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
