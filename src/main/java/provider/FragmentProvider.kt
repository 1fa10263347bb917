package provider

import androidx.fragment.app.Fragment

/** Builds the fragment a tab or a pin screen opens. */
interface FragmentProvider {
    fun createFragment(): Fragment
}
