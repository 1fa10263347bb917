/*
 * Provides the top bar of selection mode, with a cancel button, a select-all toggle and a title
 * showing the selected count. Both button clicks are routed through a SelectCallback that must be
 * a PhotoEditorCallback. Its type picks the class to cast its target to and the method to call.
 * onFinishInflate binds the child views and must run before any other method here or any click.
 * For the two home activities, the action goes to the photos fragment if it is in select mode,
 * else to the album fragment if that is, else nowhere.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.fenvaro.photos.gallery.album.LibCameraAlbumActivity
import com.fenvaro.photos.gallery.album.PhotoEditorCallback
import com.fenvaro.photos.gallery.common.lib.ui.album.MoreAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity
import com.fenvaro.photos.gallery.home.LibFileManagerHomeActivity
import com.fenvaro.photos.gallery.simple.ui.children.CutoutChildrenFragment

import sweet.selfie.beauty.camera.ar.R

import callback.SelectCallback

class SelectTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Must be a PhotoEditorCallback when a click arrives; its type and target decide which screen
     * handles cancel and select-all.
     */
    private var selectCallback: SelectCallback? = null

    fun setSelectCallback(callback: SelectCallback?) {
        selectCallback = callback
    }
    /**
     * Bound in onFinishInflate; using updateIcons, setSelectAllState or setSelectCount before
     * inflation finishes throws, because these are still uninitialized.
     */
    private lateinit var btnCancel: AppCompatImageView
    private lateinit var btnSelectAll: AppCompatImageView
    private lateinit var title: AppCompatTextView

    fun updateIcons() {
        btnCancel.setImageResource(R.drawable.common_ic_cancel)
        btnSelectAll.setImageResource(R.drawable.ic_select_all_btn)
    }


    /**
     * The only place in this class that sets the select-all button to selected; the select-all
     * click clears it but never sets it.
     */
    fun setSelectAllState(state: Boolean) {
        btnSelectAll.isSelected = state
    }

    /**
     * Routing by type: 0 goes to the album fragment of LibCameraAlbumActivity, 1 to
     * MoreAlbumFragment, 2 to AlbumChildFragment, 3 and 4 to the home fragment of
     * LibCameraHomeActivity or LibFileManagerHomeActivity, and any other value to
     * CutoutChildrenFragment.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        // Cancel asks the target to refresh or update, and leaves the select-all button state
        // unchanged.
        if (id == R.id.select_cancel) {
            selectCallback?.also {
                when ((it as PhotoEditorCallback).type) {
                    0 -> {
                        (it.target as LibCameraAlbumActivity).mAlbumFragment.scheduleRefresh()
                    }
                    1 -> {
                        (it.target as MoreAlbumFragment).scheduleRefresh()
                    }
                    2 -> {
                        (it.target as AlbumChildFragment).postUpdate()
                    }
                    3 -> {
                        // The photos fragment is checked first and the album fragment is the
                        // fallback; if neither is in select mode the click does nothing.
                        val fragment = (it.target as LibCameraHomeActivity).homeFragment
                        val photosFragment = fragment.photosFragment
                        if (photosFragment.selectMode)
                            photosFragment.postUpdate()
                        else {
                            val albumFragment = fragment.albumFragment
                            if (albumFragment.selectMode)
                                albumFragment.scheduleRefresh()
                        }
                    }
                    4 -> {
                        val fragment = (it.target as LibFileManagerHomeActivity).homeFragment
                        val photosFragment = fragment.photosFragment
                        if (photosFragment.selectMode)
                            photosFragment.postUpdate()
                        else {
                            val albumFragment = fragment.albumFragment
                            if (albumFragment.selectMode)
                                albumFragment.scheduleRefresh()
                        }
                    }
                    else -> {
                        (it.target as CutoutChildrenFragment).postUpdate()
                    }
                }
            }
        } else if (id == R.id.select_all) {
            // When the button is already selected, the click unselects it and undoes the
            // selection: album targets call refreshAlbums and the others call clearSelection, with
            // the same type routing as cancel.
            if (btnSelectAll.isSelected) {
                btnSelectAll.isSelected = false
                selectCallback?.also {
                    when ((it as PhotoEditorCallback).type) {
                        0 -> {
                            (it.target as LibCameraAlbumActivity).mAlbumFragment.refreshAlbums()
                        }
                        1 -> {
                            (it.target as MoreAlbumFragment).refreshAlbums()
                        }
                        2 -> {
                            (it.target as AlbumChildFragment).clearSelection()
                        }
                        3 -> {
                            val fragment = (it.target as LibCameraHomeActivity).homeFragment
                            val photosFragment = fragment.photosFragment
                            if (photosFragment.selectMode)
                                photosFragment.clearSelection()
                            else {
                                val albumFragment = fragment.albumFragment
                                if (albumFragment.selectMode)
                                    albumFragment.refreshAlbums()
                            }
                        }
                        4 -> {
                            val fragment = (it.target as LibFileManagerHomeActivity).homeFragment
                            val photosFragment = fragment.photosFragment
                            if (photosFragment.selectMode)
                                photosFragment.clearSelection()
                            else {
                                val albumFragment = fragment.albumFragment
                                if (albumFragment.selectMode)
                                    albumFragment.refreshAlbums()
                            }
                        }
                        else -> {
                            (it.target as CutoutChildrenFragment).clearSelection()
                        }
                    }
                }
            } else {
                // Otherwise every target is asked to selectAll; the button stays unselected until
                // setSelectAllState is called.
                selectCallback?.also {
                    when ((it as PhotoEditorCallback).type) {
                        0 -> {
                            (it.target as LibCameraAlbumActivity).mAlbumFragment.selectAll()
                        }
                        1 -> {
                            (it.target as MoreAlbumFragment).selectAll()
                        }
                        2 -> {
                            (it.target as AlbumChildFragment).selectAll()
                        }
                        3 -> {
                            val fragment = (it.target as LibCameraHomeActivity).homeFragment
                            val photosFragment = fragment.photosFragment
                            if (photosFragment.selectMode)
                                photosFragment.selectAll()
                            else {
                                val albumFragment = fragment.albumFragment
                                if (albumFragment.selectMode)
                                    albumFragment.selectAll()
                            }
                        }
                        4 -> {
                            val fragment = (it.target as LibFileManagerHomeActivity).homeFragment
                            val photosFragment = fragment.photosFragment
                            if (photosFragment.selectMode)
                                photosFragment.selectAll()
                            else {
                                val albumFragment = fragment.albumFragment
                                if (albumFragment.selectMode)
                                    albumFragment.selectAll()
                            }
                        }
                        else -> {
                            (it.target as CutoutChildrenFragment).selectAll()
                        }

                    }
                }
            }
        }
    }

    /**
     * Looks up the three children by id and routes both button clicks to onClick; the layout must
     * contain select_title, select_all and select_cancel.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.select_title)
        btnSelectAll = findViewById(R.id.select_all)
        btnCancel = findViewById(R.id.select_cancel)
        btnCancel.setOnClickListener(this)
        btnSelectAll.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun setSelectCount(count: Int) {
        // The count is passed as a string to fill the resource's format argument, so 5 becomes
        // "5".
        title.text = context.getString(R.string.other_project_music_eq_selected_s, count.toString())
    }
}
