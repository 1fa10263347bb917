/*
 * Static wrappers over AndroidX calls, reachable from Java through @JvmStatic. Five aliases each
 * return the owner's lifecycleScope, and checkState throws on false. addFragment builds and
 * commits a transaction, and attachListener forwards each attached fragment.
 */
package app.work

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Lifecycle coroutine scopes, fragment transactions and state checks shared by the app's parts. */
object AppCoroutineScope {
    @JvmStatic
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun checkState(expression: Boolean) {
        // The exception has no message, so the stack trace is the only clue to which check failed.
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun addFragment(manager: FragmentManager, allowStateLoss: Boolean, body: (FragmentTransaction) -> Unit) {
        val transaction = manager.beginTransaction()
        body(transaction)
        // commitAllowingStateLoss lets a commit made after state saving go through instead of
        // throwing, but the change can be lost if the state is restored.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    @JvmStatic
    fun attachListener(manager: FragmentManager, listener: (Fragment) -> Unit) {
        // The attach callback's FragmentManager argument is dropped; only the fragment is passed
        // on.
        manager.addFragmentOnAttachListener { _, fragment -> listener(fragment) }
    }
}
