/*
 * Sets up the selection grid for multi-select use outside sample mode. After initViews,
 * selectedItems3 mirrors the selected items held by the activity-scoped GalleryViewModel. Tapping
 * a media item opens SelectDetailActivity with request code 1 and a shared-element transition. The
 * adapter built here is given a callback that requests permission through the activity-scoped
 * SimpleGalleryViewModel.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel
import selection.SelectionEvents
import gallery.adapter.MediaAdapter
import picker.adapter.SelectPickerAdapter
import app.selection.SelectedItem
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

class MediaSelectFragment : MediaSelectFragment2() {

    override fun isSampleMode() = false

    override fun isSingleSelect() = false

    private val viewModel9 by activityViewModels<SimpleGalleryViewModel>()


    /**
     * Sent to the detail screen as args-min-video-duration. It stays 0 unless set from outside.
     */
    @JvmField var minVideoDuration = 0L

    @JvmField val selectedItems3 = ArrayList<SelectedItem>()

    private val mediaPicker = PickerMediaCallbacks(this, 1)

    companion object {
        const val INITIAL_VALUE = 0 // 初始化为零
    }


    override fun initViews() {
        super.initViews()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
        // update replaces the whole list instead of merging into it.
        activityViewModels<GalleryViewModel>().value.selectedItemsData.observe(viewLifecycleOwner) {
            selectedItems3.clear()
            selectedItems3.addAll(it)
        }
    }

    override fun openDetail(position: Int, view: ImageView) {
        val fromFragment = MediaSelectFragment::class.simpleName
        // Nothing happens while the fragment has no activity.
        activity?.let { ctx ->
            when (val item = adapter.getItemAt(position)) {
                is MediaItem -> {
                    // The current selection is broadcast only when more than one item may be
                    // selected.
                    if (maxSelectCount != 1) {
                        SelectionEvents.changes.tryEmit(selectedItems)
                    }
                    val intent = Intent(ctx, SelectDetailActivity::class.java)
                    prepareDetail(item)
                    saveDetailPosition(position)
                    // The fragment's own arguments bundle is reused when present, so the detail
                    // screen also receives every argument the fragment was created with.
                    val args = arguments ?: Bundle()
                    args.putParcelable("args-items", item)
                    args.putString("args-from-fragment", fromFragment)
                    args.putInt("args-max-select-count", maxSelectCount)
                    args.putLong("args-min-video-duration", minVideoDuration)
                    intent.putExtras(args)

                    // The item id, as a string, is the transition name for the tapped thumbnail.
                    val transitionName = item.id.toString()
                    val pair = Pair(view as View, transitionName)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(ctx, pair)
                    startActivityForResult(intent, 1, options.toBundle())
                }
            }

        }
    }

    /**
     * The final lambda calls requestPermission(false) on the activity-scoped
     * SimpleGalleryViewModel.
     */
    override fun createAdapter(): MediaAdapter {
        return SelectPickerAdapter(
            layoutInflater,
            actionCallback,
            mediaPicker,
            pickerListener,
            { viewModel9.requestPermission(false) }
        )
    }


}
