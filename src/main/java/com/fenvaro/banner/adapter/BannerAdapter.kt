package com.fenvaro.banner.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of a [com.fenvaro.banner.Banner]: the items, with a copy of the last one before them and of
 * the first one after them, so that the pages go round.
 */
abstract class BannerAdapter(private val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Told of a tap on a page, with its item and real position. */
    var onBannerClick: ((Any?, Int) -> Unit)? = null

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): Any

    abstract fun onBindView(holder: Any?, data: Any?, position: Int, size: Int)

    val realCount: Int
        get() = items.size

    fun realPosition(position: Int): Int = if (realCount == 0) 0 else (position - 1 + realCount) % realCount

    override fun getItemCount(): Int = if (realCount > 1) realCount + 2 else realCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateHolder(parent, viewType) as RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val real = realPosition(position)
        holder.itemView.setOnClickListener(MultiActionClickListener(0, this, holder))
        onBindView(holder, items[real], real, realCount)
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: BannerAdapter, holder: RecyclerView.ViewHolder, view: View) {
            val real = adapter.realPosition(holder.bindingAdapterPosition)
            adapter.onBannerClick?.invoke(adapter.items.getOrNull(real), real)
        }
    }
}
