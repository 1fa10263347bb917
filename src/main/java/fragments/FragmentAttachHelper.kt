package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentAttachHelper {
    /** Calls [block] with every fragment that attaches to [manager] from now on. */
    @JvmStatic
    fun onFragmentAttached(manager: FragmentManager, block: (Fragment) -> Unit) {
        manager.addFragmentOnAttachListener { _, fragment -> block(fragment) }
    }
}
