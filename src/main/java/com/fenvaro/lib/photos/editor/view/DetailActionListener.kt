package com.fenvaro.lib.photos.editor.view

import android.view.View
import operation.MediaOperationListener

/** Actions of the viewer's bottom bars and its more menu; restore from the bin and take out of the vault are the move and copy actions. */
interface DetailActionListener : MediaOperationListener {
    fun onMoreClick(anchor: View)

    fun onFavoriteChanged(isFavorite: Boolean)

    fun onInfoClick()

    fun onDeleteClick()

    fun onPrivateConfirmed()

    fun onEditClick()

    fun onShareClick()

    fun onScreenFlipClick()
}
