/*
 * Ignores its Boolean argument and calls deleteSelected(true) on the private fragment.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

internal class ShowProgressAction(
    private val fragment: PrivateChildFragment
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        fragment.deleteSelected(true)
    }
}
