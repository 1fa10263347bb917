/*
 * Adapts deleteSelected to a Boolean callback, passing the quickly flag straight through.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base

/**
 * Processing the delete items
 *
 */
class DeleteChoiceLambda(private val fragment: BaseControlMediaFragment) : (Boolean) -> Unit {
    override fun invoke(quickly: Boolean) {
        fragment.deleteSelected(quickly)
    }
}
