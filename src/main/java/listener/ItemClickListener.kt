package listener

import android.view.View

/** Click on a row of a list. */
interface ItemClickListener {
    fun onItemClick(position: Int, view: View)
}
