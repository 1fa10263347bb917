package app.gallery.listener

import android.view.View

/** Receives clicks and changes from the media grid's view holders. */
interface HolderListener {
    fun onItemClick(position: Int, view: View)

    fun onItemChanged(position: Int)
}
