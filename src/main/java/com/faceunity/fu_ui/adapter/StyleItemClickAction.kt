/*
 * When invoked, selects in the WatermarkAdapter the watermark at the holder's current absolute
 * adapter position.
 */
package com.faceunity.fu_ui.adapter

class StyleItemClickAction(
    private val adapter: WatermarkAdapter,
    private val holder: WatermarkHolder,
) : () -> Unit {
    override fun invoke() {
        adapter.selectWatermark(holder.absoluteAdapterPosition)
    }
}
