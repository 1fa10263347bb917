package com.fenvaro.photos.gallery.simple.ui.select.fragment

import androidx.lifecycle.ViewModelProvider
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel

class DisableLoadingAction(private val fragment: MediaSelectFragment2) : () -> Unit {

    override fun invoke() {
        // The add-more tile (partial media access): the gallery activity asks for read access again.
        ViewModelProvider(fragment.requireActivity())[SimpleGalleryViewModel::class.java].requestPermission(false)
    }
}
