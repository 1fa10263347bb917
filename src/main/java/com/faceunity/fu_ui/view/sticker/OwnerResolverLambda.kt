/*
 * Resolves the owner as the parent fragment, or as the grandparent when the parent is a
 * BaseStickerFragment2.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerResolverLambda(private val owner: BackgroundStickerFragment): Function0<ViewModelStoreOwner> by {
	owner.requireParentFragment().let { if (it is BaseStickerFragment2) it.requireParentFragment() else it }
}
