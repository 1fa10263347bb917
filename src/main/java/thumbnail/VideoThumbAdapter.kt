/*
 * Binds thumbnails to plain ImageViews. Set halfScreenWidth and itemWidth before binding, because
 * each view reads its width from them when it is bound.
 */
package thumbnail

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail

/** Video strip: each frame is itemWidth wide and loaded at its time; the end placeholders are halfScreenWidth wide and empty. */
class VideoThumbAdapter(private val context: Context, private val thumbnails: List<Thumbnail>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var halfScreenWidth = 0
    var itemWidth = 0

    override fun getItemCount() = thumbnails.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        val item = thumbnails[position]
        val placeholder = item.uri == Uri.EMPTY
        // The width is set on every bind because a recycled view may still have the other kind's
        // width.
        image.layoutParams = RecyclerView.LayoutParams(if (placeholder) halfScreenWidth else itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        if (placeholder) {
            // Views are recycled, so a placeholder cancels any pending Glide load and drops the
            // old image. Otherwise a real frame could appear in it.
            Glide.with(context).clear(image)
            image.setImageDrawable(null)
        } else {
            // frameOf takes microseconds, so timeMs is multiplied by 1000; 2500 ms becomes
            // 2,500,000 µs.
            Glide.with(context).asBitmap().load(item.uri).apply(RequestOptions.frameOf(item.timeMs * 1000)).into(image)
        }
    }
}
