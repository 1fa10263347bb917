package com.fenvaro.photos.gallery.simple.ui.select.fragment

class DisableLoadingAction(private val fragment: MediaSelectFragment2) : () -> Unit {

    override fun invoke() {
        // Sets the fragment's view model to disabled.
        fragment.viewModel.setEnabled(false)
    }
}
