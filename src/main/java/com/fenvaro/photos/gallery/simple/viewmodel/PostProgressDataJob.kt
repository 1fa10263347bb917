/*
 * Copies dataState.progressData into progressLiveData; setValue needs the main thread.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

/**
 * post_progress_data job
 */
internal fun postProgressData(viewModel: SimpleGalleryViewModel, dataState: GalleryDataState) {
    viewModel.progressLiveData.setValue(dataState.progressData)
}
