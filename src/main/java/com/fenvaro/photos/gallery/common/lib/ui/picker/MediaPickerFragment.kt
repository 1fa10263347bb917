/*
 * Shows one album's media as a selectable grid. reloadData launches BuildMediaGridJob for
 * albumItem and mediaType. initViews seeds selectedItems from preselectedItems and then hands each
 * grid emitted by the view model to the adapter, toggling the empty view.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import childadapter.AlbumChildAdapter
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.viewmodel.BuildMediaGridJob
import gallery.adapter.MediaAdapter
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/** Media of the album picked in AlbumPickerFragment, always in select mode; the selection goes back through the view model. */
class MediaPickerFragment : BaseMediaFragment() {
    /**
     * While null, reloadData does nothing.
     */
    @JvmField var albumItem: AlbumItem? = null
    @JvmField var mediaType = 0
    @JvmField var startPosition = 0
    @JvmField var maxSelectCount2 = 0
    @JvmField val preselectedItems = ArrayList<MediaItem>()

    override fun getLayoutId() = R.layout.fragment_media_picker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate runs; a missing argument gives 0.
        maxSelectCount2 = arguments?.getInt("args-max-select-count", 0) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun reloadData() {
        val album = albumItem ?: return
        lifecycleScope.launch {
            BuildMediaGridJob(mediaViewModel, album, mediaType, emptyList(), false, false, 0, columnCount, false).run()
        }
    }

    fun reload() = reloadData()

    override fun initViews() {
        // Cleared first so the selection starts from exactly the preselected items.
        selectedItems.clear()
        selectedItems.addAll(preselectedItems)
        mediaViewModel.mediaGridLiveData.observe(viewLifecycleOwner) { grid ->
            adapter.submitItems(grid.mediaItems)
            setNoPhotosVisible(grid.mediaItems.isEmpty())
        }
    }

    override fun createAdapter(): MediaAdapter = AlbumChildAdapter(layoutInflater, actionCallback, pickerListener)

    override fun releaseAdapter() {
        // Only detaches the adapter from the list.
        recyclerView?.adapter = null
    }

    /**
     * A positive argument wins, e.g. 3 caps picks at 3; 0 or less falls back to the base limit.
     */
    override fun getMaxSelectCount() = if (maxSelectCount2 > 0) maxSelectCount2 else super.getMaxSelectCount()
}
