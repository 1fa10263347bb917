/*
 * Sets per-item offsets for a grid RecyclerView. A total horizontal margin is split across
 * columns, and the split is mirrored in right-to-left layouts. Each item also gets a fixed top
 * spacing and bottom margin. All pixel sizes are read from resources once, when the object is
 * built.
 */
package app.album.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sweet.selfie.beauty.camera.ar.R
import util.CollectionUtils

class AlbumItemDecoration(
    context: Context,
    spacingRes: Int
) : RecyclerView.ItemDecoration() {

    val spacing = context.resources.getDimensionPixelSize(spacingRes)
    val margin = context.resources.getDimensionPixelSize(R.dimen.album_margin_size)
    val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.album_margin_bottom)
    val isRtl = CollectionUtils.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts throw ClassCastException unless the parent uses a GridLayoutManager.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount
        val spanSize = layoutParams.spanSize
        val spanIndex = layoutParams.spanIndex
        // If an item fills the whole span, numColumns is 1, so both horizontal offsets come out as
        // 0.
        val numColumns = spanCount / spanSize
        val column = spanIndex / spanSize
        // Horizontal offsets are mirrored for right-to-left layouts
        if (isRtl) {
            outRect.right = column * margin / numColumns
            outRect.left = margin - (column + 1) * margin / numColumns
        } else {
            // Example with 3 columns and a margin of 30: column 0 gets 0 and 20, column 1 gets 10
            // and 10, and column 2 gets 20 and 0.
            outRect.left = column * margin / numColumns
            outRect.right = margin - (column + 1) * margin / numColumns
        }
        outRect.top = this.spacing
        outRect.bottom = bottomMargin
    }
}
