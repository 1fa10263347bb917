/*
 * Shows the camera's built-in media detail screen. The launch intent's data URI and an optional
 * album path are passed to MediaDetailViewModel, and each page result it publishes refreshes the
 * shared selection list. Only the first result adds the detail fragment and sets the starting
 * position. A memory-update event delivered on the main thread reloads the data, so the activity
 * stays registered on the event bus from onCreate until onDestroy.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.MediaDetailViewModel
import reflect.CoroutineUtils as EventBusUtils
import event.MemoryUpdatedEvent as MemoryUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selection.SelectionEvents
import sweet.selfie.beauty.camera.ar.R

/**
 * @Desc: 相机端自带相册详情页入口
 */
class CameraSimpleDetailActivity : BaseDetailActivity() {

    private var mediaUri: Uri? = null
    private var albumPath: String? = null
    private var isInitialized: Boolean = false
    private val viewModel: MediaDetailViewModel by viewModels()

    override fun createFragment(savedInstanceState: Bundle?): BaseDetailFragment {
        return CameraVideoDetailFragment()
    }

    override fun applyTheme(isDark: Boolean) {
        setTheme(if (isDark) R.style.CGallery_Camera_Simple_Detail_Dark else R.style.CGallery_Camera_Simple_Detail_Light)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the detail fragment so that it can handle them too.
        detailFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        mediaUri = intent.data
        intent.extras?.let {
            albumPath = it.getString("key-album-path")
            // Loading here needs both extras and a data URI; if either is missing, nothing is
            // loaded at start.
            mediaUri?.let { uri ->
                viewModel.loadMedia(uri, albumPath)
            }
        }
        viewModel.pageLiveData.observe(this) {
            SelectionEvents.detailItems.value = it.second
            // The detail fragment is added only once, on the first result
            if (!isInitialized && !detailFragment.isAdded) {
                isInitialized = true
                addDetailFragment()
                // A negative index, for example -1, becomes 0, so the first item is selected.
                val selectedIndex = if (it.first < 0) 0 else it.first
                SelectionEvents.detailPosition.value = selectedIndex
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdated(event: MemoryUpdateEvent) {
        // The URI of the item now on screen replaces the launch URI, so the reload keeps the
        // user's current item.
        detailFragment.currentItem?.let {
            mediaUri = it.uri
        }
        mediaUri?.let {
            viewModel.loadMedia(it, albumPath)
        }
    }
}
