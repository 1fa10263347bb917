/*
 * Hosts CameraDetailFragment for the media named by the launching intent's data URI, loaded
 * through MediaDetailViewModel. Every page emission republishes the pager items to
 * SelectionEvents. Only the first emission adds the fragment and publishes the start position. The
 * activity is registered with CoroutineUtils from onCreate to onDestroy. On a memory update it
 * reloads around the item currently shown.
 */
package com.fenvaro.photos.gallery.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels

import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.MediaDetailViewModel

import event.MemoryUpdatedEvent as MemoryUpdateEvent

import reflect.CoroutineUtils

import com.fenvaro.photos.util.ApiLevelUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sweet.selfie.beauty.camera.ar.R

import selection.SelectionEvents

class LibCameraDetailActivity : BaseDetailActivity() {

    private val viewModel: MediaDetailViewModel by viewModels()
    /**
     * Makes sure addDetailFragment runs once, even though pageLiveData can emit many times.
     */
    private var detailShown: Boolean = false
    /**
     * Starts as the intent's data and switches to the current item's URI on memory updates.
     */
    private var mediaUri: Uri? = null
    private var albumPath: String? = null

    /**
     * The intent extras become the fragment's arguments, so key-full-screen reaches the toolbar
     * handler. The bundle parameter is not read.
     */
    override fun createFragment(bundle: Bundle?): BaseDetailFragment {
        val page = CameraDetailFragment.INITIAL_PAGE
        val fragment = CameraDetailFragment()
        fragment.arguments = intent?.extras
        return fragment
    }

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) R.style.CGallery_Lib_Camera_Detail_Dark else R.style.CGallery_Lib_Camera_Detail_Light)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the detail fragment after base handling.
        detailFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoroutineUtils.register(this)
        mediaUri = intent.data
        // Loading starts only when extras exist and the intent carries a URI. albumPath may be
        // null.
        intent.extras?.let {
            albumPath = it.getString("key-album-path")
            mediaUri?.let { uri -> viewModel.loadMedia(uri, albumPath) }
        }
        // Permissions are checked only when ApiLevelUtil does not report a legacy API.
        if (!ApiLevelUtil.isLegacyApi()) checkAndRequestPermissions()

        viewModel.pageLiveData.observe(this) {
            SelectionEvents.pagerItems.postValue(it.second)

            if (!detailShown && !detailFragment.isAdded) {
                detailShown = true
                addDetailFragment()

                // Negative positions are clamped, so -1 becomes 0.
                val viewPagerPosition = it.first.toInt().run {
                    if (this < 0) 0 else this
                }

                SelectionEvents.viewPagerPosition.postValue(viewPagerPosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoroutineUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdated(event: MemoryUpdateEvent) {
        // With no current item, the previous mediaUri is kept. If that is also null, nothing
        // reloads.
        val mediaItem = detailFragment.currentItem
        if (mediaItem != null) {
            mediaUri = mediaItem.fileUri
        }

        if (mediaUri != null) {
            viewModel.loadMedia(mediaUri!!, albumPath)
        }
    }
}
