package callback

import androidx.recyclerview.widget.DiffUtil

/** Diff rules of the makeup slide list (kind 4): equal items are the same item with the same content. */
class SlideItemCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
