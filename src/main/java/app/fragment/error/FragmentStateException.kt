/*
 * Abstract FragmentException subtype that forwards fragment and optional message unchanged.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    fragment: Fragment,
    message: String? = null
): FragmentException(fragment, message)
