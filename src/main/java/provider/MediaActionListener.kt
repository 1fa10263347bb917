package provider

import android.view.View

/** Buttons of the select-mode bottom bar (SelectBottomControlBar). */
interface MediaActionListener {
    fun onViewClick(view: View)

    fun onPrimaryAction()

    fun onSecondaryAction()

    fun onDeleteConfirmed()

    fun onFavoriteChanged(isFavorite: Boolean)

    fun onShareUris()

    fun onIdle()

    fun onShowSettings()
}
