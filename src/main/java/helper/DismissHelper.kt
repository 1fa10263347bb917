package helper

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object DismissHelper {
    /** Runs [action] in one transaction; [allowStateLoss] commits even after state was saved. */
    @JvmStatic
    fun commit(manager: FragmentManager, allowStateLoss: Boolean, action: (FragmentTransaction) -> Unit) {
        val transaction = manager.beginTransaction()
        action(transaction)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
