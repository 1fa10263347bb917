package album.callback

import listener.ItemClickListener

/** Clicks and long-presses on the album list rows. */
interface AlbumActionListener : ItemClickListener {
    fun onItemLongClick(position: Int)
}
