/*
 * Lays out a media grid by giving each cell spacing insets and, for media items, an explicit
 * height. With more than two columns, non-full-width cells get even column gaps and the fixed
 * mediaHeight. With two columns or fewer, media items after a non-media item are grouped in pairs
 * that share one height, with widths driven by aspect ratio that together fill the row. Negative
 * insets widen a view into its neighbour's column, and a lone item at the end of a group may take
 * the full width. The mixedRowStart field is rewritten during each media item's pass, and RTL
 * layouts mirror the pairing.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import gallery.adapter.MediaAdapter
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.data.bean.MediaItem
import util.CollectionUtils

class MediaGridItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Height in pixels given to media cells when there are more than two columns; it is set from
     * outside and is 0 until then.
     */
    var mediaHeight: Int = 0
    val itemSize: Int
    /**
     * Index of the nearest non-media item before the media item being decorated, or -1 if there is
     * none; each two-column media pass rewrites it and reads it in the same call.
     */
    var mixedRowStart = -1

    init {
        val displayHeight: Int = Resources.getSystem().displayMetrics.heightPixels
        val displayWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        val displayMax: Int = if (displayWidth > displayHeight) displayHeight else displayWidth
        // Half the shorter screen side, read from the system display metrics once at construction;
        // for example, 1080 x 2340 gives 540. The pairing math uses this value as the width of one
        // column.
        itemSize = displayMax / 2
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val isRtl: Boolean = CollectionUtils.isRtl(view.context)
        val layoutParams: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val layoutManager: GridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanSize: Int = layoutParams.spanSize
        val spanIndex: Int = layoutParams.spanIndex
        val spanCount: Int = layoutManager.spanCount
        val position: Int = parent.getChildAdapterPosition(view)
        // Without an adapter, outRect stays as the super call left it.
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return

        if (adapter is MediaAdapter) {
            // A view whose adapter position is at or past itemCount gets no further offsets.
            if (position >= adapter.itemCount) {
                return
            }

            val item = adapter.getItemAt(position)
            val isMedia = item is MediaItem

            // Above two columns the layout is a uniform grid; a spanCount of 1 or 2 takes the
            // paired-layout branch below.
            if (spanCount > 2) {
                if (isMedia) {
                    // Only media cells are forced to mediaHeight; other item types keep their own
                    // height.
                    view.layoutParams.height = mediaHeight
                }
                if (spanSize != layoutManager.spanCount) {
                    // Spreads the gaps evenly across columns. With spacing 8 and spanCount 4,
                    // index 0 gets left 0 and right 6, index 1 gets 2 and 4, and index 3 gets 6
                    // and 0, so every cell loses 6 in total and neighbours sit 8 apart.
                    outRect.left = spacing * spanIndex / spanCount
                    outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
                    
                    outRect.bottom = spacing
                } else if (position > 1) {
                    // Full-width items after position 1 get a negative top inset equal to spacing,
                    // which overlaps the spacing-high bottom inset that grid cells receive.
                    outRect.top = -spacing
                }
            } else {
                // Two columns: adjacent media items are sized to share one row by their aspect ratios
                if (isMedia) {
                    // Find the nearest preceding non-media item (section start)
                    var i = position
                    // Walks back from this position to the nearest non-media item and records its
                    // index. If every item from 0 up to here is media, the result is -1, as if a
                    // section start sat just before position 0. The cost grows with the distance
                    // to that item.
                    while (i >= 0) {
                        if (adapter.getItemAt(i) !is MediaItem) {
                            mixedRowStart = i
                            break
                        } else if (i == 0) {
                            if (isMedia) {
                                mixedRowStart = -1
                            }
                        }
                        i--
                    }
                    
                    val mediaItem = item as MediaItem
                    // Width-to-height ratio, with 1 used whenever the stored height is 0 or less.
                    val ratio = if (mediaItem.height > 0) (1.0f * mediaItem.width / mediaItem.height) else 1.0f
                    // Parity within the section decides the pairing. With a header at 10, position
                    // 11 has offset 1 and is true (first of a pair), 12 is false, and 13 is true
                    // again; with no header, position 0 gives offset 1 and is true.
                    var isMediaExpanded = (position - mixedRowStart) % 2 == 1
                    
                    if (isRtl) {
                        // In RTL the parity flips, so true marks the second media item of a pair
                        // rather than the first.
                        isMediaExpanded = !isMediaExpanded
                    }
                    
                    if (!isRtl) {
                        if (position + 1 < adapter.itemCount) {
                            val nextItem = adapter.getItemAt(position + 1)
                            // The item pairs with the next one when it is first of a pair and the
                            // next item is media; a second-of-pair item always enters this branch,
                            // whatever follows it.
                            if (nextItem is MediaItem || !isMediaExpanded) {
                                if (isMediaExpanded) {
                                    val nextMediaItem = nextItem as MediaItem
                                    val nextRatio = if (nextMediaItem.height > 0) (1.0f * nextMediaItem.width / nextMediaItem.height) else 1.0f
                                    // Both views get the same height and their scaled widths add
                                    // up to two columns minus spacing. For example, itemSize 540,
                                    // spacing 8, ratio 1.5 and next 0.5 give height (1080 - 8) / 2
                                    // = 536 and right = 540 + 2 - 804 = -262, which widens this
                                    // view into the second column.
                                    val height = (itemSize * 2 - spacing) / (ratio + nextRatio)
                                    view.layoutParams.height = height.toInt()
                                    outRect.right = (itemSize + spacing / 4 - (height * ratio)).toInt()
                                } else {
                                    // For the second of a pair, the previous item's ratio gives
                                    // the same height and a left inset narrows the view.
                                    // Continuing the example, ratio 0.5 with previous 1.5 gives
                                    // height 536 and left = 540 + 2 - 268 = 274.
                                    val prevItem = adapter.getItemAt(position - 1)
                                    if (prevItem is MediaItem) {
                                        val prevMediaItem = prevItem as MediaItem
                                        val prevRatio = if (prevMediaItem.height > 0) (1.0f * prevMediaItem.width / prevMediaItem.height) else 1.0f
                                        val height = (itemSize * 2 - spacing) / (ratio + prevRatio)
                                        view.layoutParams.height = height.toInt()
                                        outRect.left = (itemSize + spacing / 4 - (height * ratio)).toInt()
                                    }
                                }
                            } else {
                                // A lone media item before a non-media item tries the full row
                                // width. With itemSize 540 and ratio 0.5, the height would be
                                // 2160; on a parent 1800 tall the limit is 1200, so it stays one
                                // column wide at 1080. With ratio 1.5 the height is 720, and right
                                // = -540 spreads it across both columns.
                                val height = (itemSize * 2 / ratio).toInt()
                                if (height > parent.height * 2 / 3) {
                                    view.layoutParams.height = (itemSize / ratio).toInt()
                                } else {
                                    outRect.right = -itemSize
                                    view.layoutParams.height = height
                                }
                            }
                        } else {
                            // For the last item in the adapter, a first-of-pair item has nothing
                            // to pair with, so the lone-item rule applies.
                            if (isMediaExpanded) {
                                val height = itemSize * 2 / ratio
                                if (height < parent.height * 2 / 3) {
                                    outRect.right = -itemSize
                                    view.layoutParams.height = height.toInt()
                                } else {
                                    view.layoutParams.height = (itemSize / ratio).toInt()
                                }
                            } else {
                                // For the last item as second of a pair, the view is sized against
                                // the previous item as above.
                                val prevItem = adapter.getItemAt(position - 1)
                                if (prevItem is MediaItem) {
                                    val prevMediaItem = prevItem as MediaItem
                                    val prevRatio = if (prevMediaItem.height > 0) (1.0f * prevMediaItem.width / prevMediaItem.height) else 1.0f
                                    val height = (itemSize * 2 - spacing) / (ratio + prevRatio)
                                    view.layoutParams.height = height.toInt()
                                    outRect.left = (itemSize + spacing / 4 - (height * ratio)).toInt()
                                }
                            }
                        }
                    } else {
                        if (position + 1 < adapter.itemCount && position - 1 >= 0) {
                            val prevItem = adapter.getItemAt(position - 1)
                            val nextItem = adapter.getItemAt(position + 1)
                            // In RTL, the first media item after a non-media item pairs with the
                            // next media item using a left inset, because the pair is mirrored;
                            // otherwise it is a lone item that widens with left = -itemSize.
                            if (prevItem !is MediaItem) {
                                if (nextItem is MediaItem) {
                                    val nextMediaItem = nextItem as MediaItem
                                    val nextRatio = if (nextMediaItem.height > 0) (1.0f * nextMediaItem.width / nextMediaItem.height) else 1.0f
                                    val height = (itemSize * 2 - spacing) / (ratio + nextRatio)
                                    view.layoutParams.height = height.toInt()
                                    outRect.left = (itemSize + spacing / 4 - (height * ratio)).toInt()
                                } else {
                                    val height = itemSize * 2 / ratio
                                    if (height < parent.height * 2 / 3) {
                                        outRect.left = -itemSize
                                        view.layoutParams.height = height.toInt()
                                    } else {
                                        view.layoutParams.height = (itemSize / ratio).toInt()
                                    }
                                }
                            } else if (isMediaExpanded) {
                                val prevMediaItem = prevItem as MediaItem
                                val prevRatio = if (prevMediaItem.height > 0) (1.0f * prevMediaItem.width / prevMediaItem.height) else 1.0f
                                val height = (itemSize * 2 - spacing) / (ratio + prevRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.right = (itemSize + spacing / 4 - (height * ratio)).toInt()
                            } else if (nextItem is MediaItem) {
                                val nextMediaItem = nextItem as MediaItem
                                val nextRatio = if (nextMediaItem.height > 0) (1.0f * nextMediaItem.width / nextMediaItem.height) else 1.0f
                                val height = (itemSize * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (itemSize + spacing / 4 - (height * ratio)).toInt()
                            } else {
                                val height = itemSize * 2 / ratio
                                if (height < parent.height * 2 / 3) {
                                    outRect.left = -itemSize
                                    view.layoutParams.height = height.toInt()
                                } else {
                                    view.layoutParams.height = (itemSize / ratio).toInt()
                                }
                            }
                        } else if (position == 0) {
                            if (position + 1 < adapter.itemCount && adapter.getItemAt(position + 1) is MediaItem) {
                                val nextItem = adapter.getItemAt(position + 1)
                                val nextMediaItem = nextItem as MediaItem
                                val nextRatio = if (nextMediaItem.height > 0) (1.0f * nextMediaItem.width / nextMediaItem.height) else 1.0f
                                val height = (itemSize * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (itemSize + spacing / 4 - (height * ratio)).toInt()
                            } else {
                                val height = itemSize * 2 / ratio
                                if (height < parent.height * 2 / 3) {
                                    outRect.left = -itemSize
                                    view.layoutParams.height = height.toInt()
                                } else {
                                    view.layoutParams.height = (itemSize / ratio).toInt()
                                }
                            }
                        } else {
                            // For the last item in RTL, a second-of-pair item is sized against the
                            // previous one; otherwise it is laid out alone.
                            if (isMediaExpanded) {
                                val prevItem = adapter.getItemAt(position - 1)
                                val prevMediaItem = prevItem as MediaItem
                                val prevRatio = if (prevMediaItem.height > 0) (1.0f * prevMediaItem.width / prevMediaItem.height) else 1.0f
                                val height = (itemSize * 2 - spacing) / (ratio + prevRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.right = (itemSize + spacing / 4 - (height * ratio)).toInt()
                            } else {
                                val height = itemSize * 2 / ratio
                                if (height < parent.height * 2 / 3) {
                                    outRect.left = -itemSize
                                    view.layoutParams.height = height.toInt()
                                } else {
                                    view.layoutParams.height = (itemSize / ratio).toInt()
                                }
                            }
                        }
                    }
                }
                
                // Every item in two-column mode, media or not, gets half the spacing above and
                // below, which puts a full spacing gap between rows.
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }
    }
}
