/*
 * Turns load-progress callbacks into ProgressState values: each callback replaces progressData,
 * then launches a main-thread coroutine in the view model's scope that hands the view model and
 * this listener to postProgressData.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.LoadProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import progress.ProgressState

/** Progress of the view model's batch jobs, posted to its progressLiveData on the main thread. */
class GalleryDataState(private val viewModel: SimpleGalleryViewModel) : LoadProgressListener {
    @JvmField var progressData = ProgressState()

    private fun post(state: ProgressState) {
        progressData = state
        viewModel.viewModelScope.launch(Dispatchers.Main) { postProgressData(viewModel, this@GalleryDataState) }
    }

    override fun onProgress(progress: Int) = post(ProgressState(total = progress, isStarted = true))

    /**
     * Keeps the last total and puts index + 1 second, so failing index 4 of 10 gives (10, 5).
     */
    override fun onItemFailed(index: Int) = post(ProgressState(progressData.total, index + 1))

    override fun onComplete() = post(ProgressState(progressData.total, progressData.total, isFinished = true))
}
