/*
 * Abstract runtime exception carrying its fragment and an optional message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String? = null,
): RuntimeException(message) {

}
