/*
 * Replaces the fragment adapter's adItems with each emitted task list, then tells the adapter that
 * every item changed.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import app.task.Task

internal class AdapterListUpdater(private val fragment: BaseMediaFragment): (List<Task>) -> Unit {
    override fun invoke(list: List<Task>) {
        fragment.adapter.adItems.apply {
            clear()
            addAll(list)
        }
        fragment.adapter.notifyAllChanged()
    }
}
