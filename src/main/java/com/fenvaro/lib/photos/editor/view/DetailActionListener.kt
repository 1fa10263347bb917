package com.fenvaro.lib.photos.editor.view

import android.view.View

/** Actions of the viewer's bottom bar and its more menu. */
interface DetailActionListener {
    fun onMoreClick(anchor: View)

    fun onFavoriteChanged(isFavorite: Boolean)

    fun onInfoClick()

    fun onDeleteClick()

    fun onPrivateConfirmed()

    fun onEditClick()

    fun onShareClick()
}
