/*
 * Hosts FileManagerDetailFragment for media opened by URI, with no album path. It observes
 * pageLiveData before starting the load. Each emission republishes both the items and the clamped
 * position to SelectionEvents. The fragment is added only on the first emission. On a memory
 * update it reloads from the item currently shown.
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

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sweet.selfie.beauty.camera.ar.R

import selection.SelectionEvents

class LibFileManagerDetailActivity : BaseDetailActivity() {

    private val viewModel: MediaDetailViewModel by viewModels()
    /**
     * Keeps addDetailFragment to a single call across repeated emissions.
     */
    private var detailShown: Boolean = false
    private var mediaUri: Uri? = null

    /**
     * Passes the intent extras as fragment arguments. The bundle parameter is unused.
     */
    override fun createFragment(bundle: Bundle?): BaseDetailFragment {
        val page = FileManagerDetailFragment.INITIAL_PAGE
        val fragment = FileManagerDetailFragment()
        fragment.arguments = intent?.extras
        return fragment
    }

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) R.style.CGallery_Lib_FileManager_Detail_Dark else R.style.CGallery_Lib_FileManager_Detail_Light)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        detailFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoroutineUtils.register(this)
        mediaUri = intent.data

        viewModel.pageLiveData.observe(this) {
            // A negative position becomes 0, so -1 maps to the first page.
            val viewPagerPosition = it.first.toInt().run {
                if (this < 0) 0 else this
            }

            SelectionEvents.pagerItems.postValue(it.second)
            SelectionEvents.viewPagerPosition.postValue(viewPagerPosition)

            if (!detailShown && !detailFragment.isAdded) {
                detailShown = true
                addDetailFragment()
            }
        }

        // The load runs after the observer is attached and does not depend on extras.
        mediaUri?.let {
            viewModel.loadMedia(it, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoroutineUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdated(event: MemoryUpdateEvent) {
        // Falls back to the last known URI when no item is current. It skips the reload if none is
        // known.
        val mediaItem = detailFragment.currentItem
        if (mediaItem != null) {
            mediaUri = mediaItem.fileUri
        }

        if (mediaUri != null) {
            viewModel.loadMedia(mediaUri!!, null)
        }
    }
}
