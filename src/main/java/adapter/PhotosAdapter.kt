/*
 * Extends MediaAdapter with a header row type. Positions holding a TimeLineGroupItem get a header
 * view with the group's formatted date and selected state, and every other row falls back to the
 * base adapter's view types and holders. Header clicks and selection state both go through
 * headerCallback. After the last position is bound, onLoaded runs, so it fires each time the final
 * row is bound again.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosAdapterCallback
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import com.fenvaro.photos.gallery.simple.ui.media.MediaListChangeListener
import com.fenvaro.photos.util.DurationFormatter
import gallery.adapter.MediaAdapter
import sweet.selfie.beauty.camera.ar.R

/** The Photos timeline: media cells under full-width date headers (TimeLineGroupItem rows). */
class PhotosAdapter(
    private val layoutInflater: LayoutInflater,
    private val headerCallback: PhotosAdapterCallback,
    listener: MediaListChangeListener,
    callbacks: PickerMediaCallbacks,
    footerCallback: PhotosAdapterCallback,
    private val onLoaded: () -> Unit,
) : MediaAdapter(layoutInflater, listener, callbacks) {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.time_line_title)
        val select: ImageView = view.findViewById(R.id.time_line_select)
    }

    override fun getItemViewType(position: Int): Int =
        if (getItemAt(position) is TimeLineGroupItem) HEADER else super.getItemViewType(position)

    /**
     * The choice rests only on viewType being HEADER (1). If the base adapter's own types also
     * used 1, this would build headers for those rows too.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) HeaderHolder(layoutInflater.inflate(R.layout.holder_time_line_header, viewGroup, false))
        else super.onCreateViewHolder(viewGroup, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        if (holder is HeaderHolder && item is TimeLineGroupItem) {
            holder.title.text = DurationFormatter.formatDate(item.dateTaken)
            holder.select.isSelected = headerCallback.isGroupSelected(item)
            holder.itemView.setOnClickListener { headerCallback.onGroupClick(item) }
        } else {
            super.onBindViewHolder(holder, position)
        }
        // Runs for the last position whichever branch bound it. For example, with 40 items it runs
        // when position 39 is bound.
        if (position == itemCount - 1) onLoaded()
    }

    companion object {
        const val HEADER = 1
    }
}
