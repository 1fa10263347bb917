/*
 * Provides the bar shown for selected albums, with rename, delete and mark-top actions.
 * onFinishInflate looks up the three layouts and routes their clicks to onClick. onClick does
 * something only when mCallback is set, and reaches the album fragment through a cast to
 * AlbumFragmentCallbacks. Rename opens a dialog for the first selected album, and delete opens the
 * delete dialog with the fragment's recycler-check flag. Mark-top replaces the fragment's album
 * list with the selection, launches deleteAlbumItem on the first entry and schedules a refresh.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumFragmentCallbacks
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumRenameCallback
import com.fenvaro.photos.gallery.common.lib.ui.album.ListRefreshCallback
import com.fenvaro.photos.gallery.common.lib.viewmodel.deleteAlbumItem
import dialog.AlbumDialogs
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R
import callback.SelectAlbumCallback

/**
 * 为相册增加了管理文件夹的功能
 */
class SelectAlbumControlBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These are set in onFinishInflate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renameView: View
    lateinit var deleteView: View
    lateinit var markTopView: View

    lateinit var renameLayout: ViewGroup
    lateinit var deleteLayout: ViewGroup
    lateinit var markTopLayout: ViewGroup
    /**
     * When set, this must be an AlbumFragmentCallbacks, because onClick casts it and any other
     * type throws ClassCastException.
     */
    var mCallback: SelectAlbumCallback? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        renameView = findViewById(R.id.select_rename_view)
        deleteView = findViewById(R.id.select_delete_view)
        markTopView = findViewById(R.id.select_mark_top_view)
        renameLayout = findViewById<ViewGroup>(R.id.select_rename_layout)
        renameLayout.setOnClickListener(this)
        deleteLayout = findViewById<ViewGroup>(R.id.select_delete_layout)
        deleteLayout.setOnClickListener(this)
        markTopLayout = findViewById<ViewGroup>(R.id.select_mark_top_layout)
        markTopLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_rename_layout -> {
                if (mCallback != null) {
                    val albumFragment = (mCallback as AlbumFragmentCallbacks).fragment
                    // Only the first selected album is renamed, even when several are selected.
                    if (albumFragment.selectAlbums.size > 0) {
                        val albumItem = albumFragment.selectAlbums[0]
                        val context = albumFragment.context
                        // A fragment that is not attached has no context, and then no dialog
                        // appears.
                        if (context != null) {
                            AlbumDialogs.showRenameDialog(
                                context, albumItem, AlbumRenameCallback(
                                    albumFragment, albumItem
                                )
                            )
                        }
                    }
                }
            }
            R.id.select_delete_layout -> {
                if (mCallback != null) {
                    val albumFragment = (mCallback as AlbumFragmentCallbacks).fragment
                    albumFragment.context?.let {
                        AlbumDialogs.showDeleteDialog(
                            it, albumFragment.showRecyclerCheck, ListRefreshCallback(albumFragment)
                        )
                    }
                }
            }
            R.id.select_mark_top_layout -> {
                if (mCallback != null) {
                    val albumFragment = (mCallback as AlbumFragmentCallbacks).fragment
                    // This is the fragment's own list, not a copy, so the clear and addAll below
                    // change it in place.
                    val list = albumFragment.albums
                    list.clear()
                    list.addAll(albumFragment.selectAlbums)
                    if (list.isNotEmpty()) {
                        val viewModel = albumFragment.viewModel
                        val albumItem = list[0]
                        // deleteAlbumItem runs asynchronously; scheduleRefresh below does not wait
                        // for it to finish.
                        viewModel.viewModelScope.launch {
                            viewModel.deleteAlbumItem(albumItem)
                        }
                    }
                    // Called even when the selection was empty.
                    albumFragment.scheduleRefresh()
                }
            }
        }
    }
}
