/*
 * Makes the beauty fragment's parent fragment the view model owner; requireParentFragment throws
 * if there is none.
 */
package com.faceunity.fu_ui.view.beauty

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
    private val fragment: BeautyFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}
