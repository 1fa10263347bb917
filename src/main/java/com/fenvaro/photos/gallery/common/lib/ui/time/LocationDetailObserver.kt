/*
 * Replaces the owner's items in place with the delivered list and redraws the whole adapter; the
 * list must be non-null because of the !! assertion.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import com.fenvaro.photos.gallery.data.bean.TimeLocationItem

class LocationDetailObserver(private val owner: TimeLocationMoreFragment, private val adapter: TimeMoreAdapter) : Function1<MutableList<TimeLocationItem>?, Unit> {

    override fun invoke(list: MutableList<TimeLocationItem>?) {
        owner.items.clear()
        owner.items.addAll(list!!)
        adapter.notifyDataSetChanged()
    }
}
