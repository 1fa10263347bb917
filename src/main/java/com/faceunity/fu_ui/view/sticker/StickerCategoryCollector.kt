/*
 * For each emitted list of stored categories, builds the full tab list and sends it downstream,
 * producing one downstream emission per upstream emission.
 */
package com.faceunity.fu_ui.view.sticker

import com.faceunity.fu_ui.database.dbBean.StickerCategory
import kotlinx.coroutines.flow.FlowCollector
import sweet.selfie.beauty.camera.ar.R

// Surrounds the stored categories with the fixed local, hot, latest and custom background tabs.
internal class StickerCategoryCollector(
    private val downstream: FlowCollector<Any>,
    private val fragment: BaseStickerFragment2
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a List throws ClassCastException here.
        val list2 = value as List<*>
        val arrayList = arrayListOf<Any>()
        val binder = fragment
        // requireContext throws if a list arrives while the fragment is detached; titles are
        // re-read on every emission.
        val string = binder.requireContext().getString(R.string.sticker_category_local)
        // Fixed tabs use -1 for order and stickerCount, so these values do not come from storage.
        arrayList.add(StickerCategory(
            name = "my",
            title = string,
            order = -1,
            stickerCount = -1
        ))
        val binder2 = fragment
        val string2 = binder2.requireContext().getString(R.string.sticker_category_hot)
        arrayList.add(StickerCategory(
            name = "hot",
            title = string2,
            order = -1,
            stickerCount = -1
        ))
        val binder3 = fragment
        val string3 = binder3.requireContext().getString(R.string.sticker_category_latest)
        arrayList.add(StickerCategory(
            name = "latest",
            title = string3,
            order = -1,
            stickerCount = -1
        ))
        // For stored categories A and B the result is my, hot, latest, A, B, custom; an empty list
        // still gives the four fixed tabs.
        @Suppress("UNCHECKED_CAST")
        arrayList.addAll(list2 as Collection<StickerCategory>)
        val binder4 = fragment
        val string4 = binder4.requireContext().getString(R.string.sticker_category_custom_background)
        arrayList.add(StickerCategory(
            name = "custom",
            title = string4,
            order = -1,
            stickerCount = -1
        ))
        // A new ArrayList is built on every emission, and this code never changes it after it is
        // sent.
        downstream.emit(arrayList)
    }
}
