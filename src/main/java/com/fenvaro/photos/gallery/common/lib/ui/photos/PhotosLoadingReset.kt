/*
 * Turns off the loading flag of the owner's shared simpleViewModel, creating that view model on
 * first use.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import kotlin.jvm.internal.Lambda

class PhotosLoadingReset(private val owner: PhotosFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        owner.simpleViewModel.value.setLoading(false)
    }
}
