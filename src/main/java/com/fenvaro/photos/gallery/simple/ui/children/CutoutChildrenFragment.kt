/*
 * Shows one album's media with a select mode, whose top and bottom bars track the selection, and
 * opens a detail screen with a shared element transition when an item is tapped. onCreate reads
 * the album path, source type, media type and title from the arguments before the base class runs.
 * Media flows from the activity-scoped MediaViewModel's live data to a forever observer, added in
 * initViews and removed in releaseAdapter. Reloads launch a load on the view model's scope. A
 * successful result for code 2 updates the selected items.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import gallery.adapter.MediaAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.m_2
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.fenvaro.photos.gallery.album.PhotoEditorCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.viewmodel.loadAlbumMedia
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.simple.viewmodel.MediaViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.updateMediaItems
import com.fenvaro.photos.gallery.simple.widget.CutoutSelectBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.google.android.gms.internal.measurement.e1_2
import compat.StorageCompat
import childadapter.AlbumChildAdapter
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.f0_2
import sweet.selfie.beauty.camera.ar.R

class CutoutChildrenFragment : BaseMediaFragment() {
    var albumPath: String? = null
    var fileSourceType = 0
    @JvmField var albumTitle: String? = null
    lateinit var mToolbar: Toolbar
    lateinit var mSelectTopView: SelectTopView
    lateinit var mSelectBottomView: CutoutSelectBottomControlBar
    var selectMode: Boolean = false
    var selectionVisible: Boolean = false
    var mediaType = 1
    /**
     * The view model is scoped to the host activity's store and factory, so it outlives this
     * fragment and is shared with anything else in that activity asking for the same class.
     */
    val viewModel: MediaViewModel by ViewModelLazy(
        MediaViewModel::class,
        ViewModelStoreLambda(this),
        ViewModelFactoryLambda(
            this
        ),
        ExtrasProducerLambda(null, this)
    )
    val mediaObserver = m_2(this, 9)
    val selectTopCallback = PhotoEditorCallback(this, 5)
    val selectBottomCallback = CallbackRouter(2, this)

    val updatedItemsCallback=ChildrenLoadCallback(this)

    override fun onContentViewCreated(view: View) {
        mToolbar = view.findViewById(R.id.children_toolbar)
        mSelectTopView = view.findViewById(R.id.select_top_bar)
        mSelectBottomView = view.findViewById(R.id.select_bottom_bar)
        mToolbar.setNavigationOnClickListener(
            ClickActionListener(
                this,
                8
            )
        )
        mToolbar.title = albumTitle
        mSelectTopView.updateIcons()
        mSelectTopView.setSelectCallback(selectTopCallback)
        mSelectBottomView.setMCallback(selectBottomCallback)
    }

    override fun releaseAdapter() {
        // This removal is needed because observeForever is not tied to a lifecycle; without it the
        // live data keeps the observer, and through it this fragment, referenced.
        viewModel.mediaLiveData.removeObserver(mediaObserver)
    }

    override fun isPicker(): Boolean {
        return selectionVisible
    }

    override fun reloadData() {
        albumPath?.let {
            // Nothing loads when no album path was passed.
            viewModel.viewModelScope.launch { loadAlbumMedia(viewModel, it, mediaType, fileSourceType) }
        }
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        mSelectTopView.setSelectCount(selectedItems.size)
        mSelectTopView.setSelectAllState(isAllSelected())
        // Share and delete are enabled only while at least one item is selected.
        val isEnable = selectedItems.size != 0
        mSelectBottomView.mShareBtn.setEnabled(isEnable)
        mSelectBottomView.mDeleteBtn.setEnabled(isEnable)
        mSelectBottomView.mShareLayout.setEnabled(isEnable)
        mSelectBottomView.mDeleteLayout.setEnabled(isEnable)
    }

    override fun initViews() {
        viewModel.mediaLiveData.observeForever(mediaObserver)
    }

    override fun notifySelectModeChanged(selectMode: Boolean) {
        super.notifySelectModeChanged(selectMode)
        this.selectMode = selectMode
        // selectionVisible also drives isPicker, so picker mode follows select mode.
        selectionVisible = selectMode
        // Both bars show only in select mode.
        val visible = if (selectMode) View.VISIBLE else View.GONE
        mSelectTopView.visibility = visible
        mSelectBottomView.visibility = visible
    }

    override fun onItemClicked(position: Int, view: View) {
        // A tap is ignored once the fragment is detached.
        val activity = getActivity() ?: return
        val item = adapter.getItemAt(position)
        if (item is MediaItem) {
            val intent = Intent(
                activity,
                CutoutDetailActivity::
                class.java
            )
            saveDetailPosition(position)
            prepareDetail(item)

            val from = CutoutChildrenFragment::class.simpleName
            // The arguments bundle is extended in place, not copied, so these extras also stay in
            // this fragment's arguments and reach the detail activity together with the album
            // keys.
            val bundle = arguments ?: Bundle()
            bundle.putParcelable("args-items", item)
            bundle.putString("args-from-fragment", from)
            bundle.putInt("args-max-select-count", -1)
            intent.putExtras(bundle)
            // The item id names the shared element, and the detail screen needs a view with the
            // same name for the transition to match.
            val transitionName = item.id.toString()

            val transitionLayout = androidx.core.util.Pair(view, transitionName)

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,transitionLayout
            )
            startActivityForResult(
                intent,
                1, options.toBundle()
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cutout_children
    }

    override fun createAdapter(): MediaAdapter {
        return AlbumChildAdapter(layoutInflater, actionCallback, pickerListener)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for code 2 updates items, and only when StorageCompat requires
        // a write request; 2 is the value UpdateMediaLambda passes in that case.
        if (resultCode== Activity.RESULT_OK && requestCode== 2){
            if (StorageCompat.requiresWriteRequest()){
                viewModel.viewModelScope.launch { updateMediaItems(viewModel, selectedItems, updatedItemsCallback) }
            }

        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The arguments are read before super.onCreate, so the fields are already set while the
        // base class's onCreate runs.
        arguments?.let {
            albumPath = it.getString("key-album-path")
            fileSourceType =
                it.getInt("key-file-source-type", 0)
            // No default is given here, so a missing media type reads as 0, not the field's
            // initial 1; a missing source type also reads as 0.
            mediaType = it.getInt("args-media-type")
            albumTitle = it.getString("key-album-title")
        }
        super.onCreate(bundle)
    }

    override fun isSelectModeEnabled(): Boolean {
        return selectMode
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
