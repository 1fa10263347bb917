/*
 * Adapter base class that keeps its own copy of the album list.
 */
package app.album

import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.data.bean.AlbumItem

/** RecyclerView adapter over a list of albums. */
abstract class BaseAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val albums = ArrayList<AlbumItem>()

    /**
     * Returns null for any index outside the list.
     */
    fun getAlbumItem(index: Int): AlbumItem? = albums.getOrNull(index)

    fun getItem(index: Int) = getAlbumItem(index)

    fun updateAlbums(list: List<*>) {
        albums.clear()
        // Entries that are not AlbumItem are dropped, so the positions follow only the albums.
        albums.addAll(list.filterIsInstance<AlbumItem>())
        notifyDataSetChanged()
    }

    override fun getItemCount() = albums.size
}
