/*
 * A horizontal RecyclerView strip of video frame thumbnails. loadThumbnails fills a list with one
 * Thumbnail per evenly spaced timestamp, plus an empty-Uri entry at each end. The adapter does not
 * exist until the first layout pass. That pass measures half the view width and the item width,
 * creates VideoThumbAdapter over the list, and tells the listener the strip's total thumbnail
 * width. The listener hears this only once, with the thumbCount set at that moment.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.j0_2
import thumbnail.ItemWidthChangeListener
import thumbnail.VideoThumbAdapter

@SuppressLint("NotifyDataSetChanged")
class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Handed to VideoThumbAdapter when it is built; loadThumbnails rewrites it in place.
     */
    private val thumbnails = mutableListOf<Thumbnail>()
    var mItemWidthChangeListener: ItemWidthChangeListener? = null
    private var currentUri: Uri? = null
    /**
     * Zero means not yet computed. On a 1080x2400 display the fallback is 1080/8 = 135, or 2400/16
     * = 150 when j0_2.C is true.
     */
    var mItemWidth: Int = 0
        get() {
            if (field == 0) {
                val height = Resources.getSystem().displayMetrics.heightPixels
                field = if (j0_2.C(context)) {
                    Resources.getSystem().displayMetrics.widthPixels.coerceAtLeast(height) / 16
                } else {
                    Resources.getSystem().displayMetrics.widthPixels.coerceAtMost(height) / 8
                }
            }
            return field
        }
    /**
     * Fallback before layout is half the shorter side (540 on 1080x2400), or half the longer side
     * (1200) when j0_2.C is true.
     */
    var mHalfScreenWidth = 0
        get() {
            if (field == 0) {
                val height = Resources.getSystem().displayMetrics.heightPixels
                field = if (j0_2.C(context)) {
                    Resources.getSystem().displayMetrics.widthPixels.coerceAtLeast(height) / 2
                } else {
                    Resources.getSystem().displayMetrics.widthPixels.coerceAtMost(height) / 2
                }
            }
            return field
        }
    /**
     * Set in init so that only the first onLayout sizes the items and builds the adapter.
     */
    private var layoutPending = false
    private var thumbCount = 0

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutPending = true
    }

    fun loadThumbnails(uri: Uri, duration: Long, count: Int) {
        // A first call passes, since currentUri is null. A repeated Uri returns here even if
        // duration or count differ.
        if (TextUtils.equals(uri.toString(), currentUri?.toString())) return
        currentUri = uri
        thumbCount = count
        thumbnails.clear()
        // With duration 10000 and count 4 this gives 0, 2500, 5000, 7500. A count of zero or less
        // leaves just the two placeholders.
        for (i in 0 until count) {
            thumbnails.add(
                Thumbnail(
                    uri,
                    (duration * (i * 1.0F / count)).toLong()
                )
            )
        }
        // Empty placeholder items at both ends of the strip
        thumbnails.add(0, Thumbnail(Uri.EMPTY, 0L))
        thumbnails.add(Thumbnail(Uri.EMPTY, duration))
        // Before the first layout the adapter is null, so nothing is notified; the filled list is
        // picked up when the adapter is created.
        adapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (layoutPending) {
            // The measured width replaces the display-based fallback: 1080 px gives 540, and items
            // of 135, or 67 when j0_2.C is true.
            mHalfScreenWidth = (right - left) / 2
            mItemWidth = if (j0_2.C(context)) mHalfScreenWidth / 8 else mHalfScreenWidth / 4
            if (adapter == null) {
                adapter = VideoThumbAdapter(context, thumbnails).apply {
                    this.halfScreenWidth = this@VideoThumbnailView.mHalfScreenWidth
                    this.itemWidth = this@VideoThumbnailView.mItemWidth
                }
            }
            layoutPending = false
            // For example, 10 thumbnails at 135 px report 1350 px; the placeholders are not
            // counted.
            mItemWidthChangeListener?.setItemWidth(thumbCount * mItemWidth)
        }
    }
}
