/*
 * Uses the parent fragment as owner and throws when there is none.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.lifecycle.ViewModelStoreOwner

internal class ParentOwnerLambda(private val owner: StickerFragment): Function0<ViewModelStoreOwner> by { owner.requireParentFragment() }
