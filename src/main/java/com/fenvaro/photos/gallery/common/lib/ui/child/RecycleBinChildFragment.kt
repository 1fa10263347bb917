/*
 * Album screen for the recycle bin, with its own layout, title and trash info text, a
 * recycler-mode bottom bar, loading through loadRecycledMedia, and bottom-bar actions routed to
 * recycleBinCallback. When an activity result returns RESULT_OK on Android R or later, it works on
 * the items that RestorePhotosAction or DeleteConfirmAction saved in selectedItems2: request 7
 * resets them and updates the media list, and request 2 inserts them.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import com.fenvaro.photos.gallery.common.lib.viewmodel.loadRecycledMedia
import com.fenvaro.photos.gallery.common.lib.viewmodel.ResetMediaItemsAction
import com.fenvaro.photos.gallery.common.lib.viewmodel.InsertMediaItemsJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.updateMediaList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseActionHandler
import com.fenvaro.photos.util.ApiLevelUtil as SdkVersion
import sweet.selfie.beauty.camera.ar.R

open class RecycleBinChildFragment : AlbumChildFragment() {

    private lateinit var permanentlyDeleteHint: AppCompatTextView

    val recycleBinCallback = BaseActionHandler(this, 2)

    override fun getLayoutId(): Int = R.layout.fragment_recycler_bin

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        permanentlyDeleteHint = view.findViewById(R.id.cgallery_recycleBin_hint)
        // The day count shown in the trash info is 30 on R and later and 15 below R.
        val day = if (SdkVersion.isAtLeastR()) "30" else "15"
        permanentlyDeleteHint.text =
            getString(R.string.other_project_photos_trash_ui_trash_info, day)

        selectBottomBar.setRecycler(true)
        getTitleView().setText(R.string.simple_gallery_recycle_bin)
    }

    override fun reloadData() {
        viewModel.loadRecycledMedia(
            1,
            false,
            maxSelectCount,
            columnCount
        )
    }

    override fun getBottomBarCallback(): BaseActionHandler = recycleBinCallback

    override fun updateSelectionState(list: List<*>) {
        super.updateSelectionState(list)
        // The hint is visible only while the list has entries.
        if (list.isNotEmpty()) {
            permanentlyDeleteHint.visibility = View.VISIBLE
        } else {
            permanentlyDeleteHint.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and request codes other than 7 and 2, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            val selectedItems2 = this.selectedItems2
            when (requestCode) {
                7 -> {
                    if (SdkVersion.isAtLeastR()) {
                        // Copied before launching, so clearing selectedItems2 for a later action
                        // cannot change the list this coroutine processes.
                        val items = ArrayList(selectedItems2)
                        viewModel.viewModelScope.launch {
                            // The reset finishes before updateMediaList within the same coroutine;
                            // postUpdate below runs right after the launch and does not wait for
                            // either.
                            ResetMediaItemsAction(items, viewModel).run()
                            viewModel.updateMediaList(items)
                        }
                        postUpdate()
                    }
                }
                2 -> {
                    if (SdkVersion.isAtLeastR()) {
                        val items = ArrayList(selectedItems2)
                        viewModel.viewModelScope.launch { InsertMediaItemsJob(viewModel, items).run() }
                        postUpdate()
                    }
                }
            }
        }
    }

}
