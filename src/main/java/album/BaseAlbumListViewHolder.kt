/*
 * Binds an album row. bind(item, position) sets the name and count text, then loads the album's
 * content Uri into the cover with Glide, using the default photo drawable as placeholder. It then
 * calls the open bind(item, drawable), which subclasses can override. Click handlers are set once
 * in init and read absoluteAdapterPosition at tap time, so they report the row's current position.
 */
package album

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import album.callback.AlbumActionListener
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import listener.ItemClickListener
import sweet.selfie.beauty.camera.ar.R

/** Base holder of the album list rows: cover, name and item count; a click goes to [listener], a long press too when it takes them. */
open class BaseAlbumListViewHolder(view: View, listener: ItemClickListener) : RecyclerView.ViewHolder(view) {
    @JvmField val coverView: ImageView = view.findViewById(R.id.album_item_cover)
    @JvmField val titleView: TextView = view.findViewById(R.id.album_item_title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.album_item_count)

    init {
        view.setOnClickListener { listener.onItemClick(absoluteAdapterPosition, it) }
        // The long-press handler returns true, which consumes the press so no click follows it.
        if (listener is AlbumActionListener) view.setOnLongClickListener { listener.onItemLongClick(absoluteAdapterPosition); true }
    }

    fun bind(item: AlbumItem, position: Int) {
        val context = itemView.context
        titleView.text = item.getDisplayName(context)
        subtitleView.text = item.count.toString()
        val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_photo_default)
        val cover = item.contentUri()
        if (cover != null) {
            Glide.with(coverView).load(cover).placeholder(placeholder).centerCrop().into(coverView)
        }
        bind(item, placeholder)
    }

    /**
     * Shows the placeholder when item.cover is null; an override replaces this step.
     */
    open fun bind(item: AlbumItem, drawable: Drawable?) {
        if (item.cover == null) coverView.setImageDrawable(drawable)
    }
}
