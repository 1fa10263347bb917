/*
 * Callback that passes the holder's position, read when invoked, to handleItemClick.
 */
package com.faceunity.fu_ui.adapter

class PositionInvokeLambda(
    val adapter: StickerAdapter,
    val viewHolder: StickerPremiumViewHolder
) : () -> Unit {
    override fun invoke() {
        adapter.handleItemClick(viewHolder.absoluteAdapterPosition)
    }
}
