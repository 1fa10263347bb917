package album

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base holder of the album list rows. */
open class BaseAlbumListViewHolder(view: View) : RecyclerView.ViewHolder(view)
