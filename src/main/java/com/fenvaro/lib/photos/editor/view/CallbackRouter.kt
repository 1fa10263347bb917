/*
 * Routes the callbacks of many listener interfaces to one hosting fragment. Each method switches
 * on kind and casts host to the class that callback expects, so the same number means different
 * fragment types in different methods: 0 is an AlbumListFragment in onItemClick but a
 * BaseGalleryDetailFragment in onMoreClick. A kind and host that don't match the cast in a reached
 * branch throw ClassCastException. For kind 0, the drag callbacks first forward to the
 * DetailItemFragment's onDismissListener, which must itself be a CallbackRouter, then adjust that
 * fragment's own views. The drag calls pair up: onDragStart with onDragEnd, and onDragOffset with
 * onDragRestore.
 */
package com.fenvaro.lib.photos.editor.view

import callback.ItemChangeCallback
import action.MenuActionListener
import album.callback.AlbumActionListener
import album.AlbumSelectCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.DeleteMediaItemTask
import com.fenvaro.photos.gallery.common.lib.viewmodel.FavoriteUpdateTask
import com.fenvaro.photos.gallery.common.lib.viewmodel.RemoveAddMediaItemsJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.applyItemChanges
import com.fenvaro.photos.gallery.common.lib.viewmodel.applyMediaItemChanges
import com.fenvaro.photos.gallery.common.lib.viewmodel.updateMediaList
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.common.lib.ui.detail.DismissAction
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailFragment
import com.fenvaro.photos.gallery.common.lib.ui.detail.ItemDetailAction
import com.fenvaro.photos.gallery.common.lib.ui.detail.PrivateToggleAction
import com.fenvaro.photos.gallery.common.lib.ui.detail.SystemBarHolder
import com.fenvaro.photos.gallery.common.lib.ui.picker.AddPickerListFragmentAction
import com.fenvaro.photos.gallery.common.lib.ui.picker.AlbumPickerFragment
import com.fenvaro.photos.gallery.common.lib.ui.picker.MediaPickerFragment
import com.fenvaro.photos.gallery.common.lib.ui.view.CameraDetailFragment
import com.fenvaro.photos.gallery.common.lib.ui.view.FavoriteActionHandler
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.children.CutoutChildrenFragment
import com.fenvaro.photos.gallery.simple.ui.children.UpdateMediaLambda
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraVideoDetailFragment
import com.fenvaro.photos.gallery.simple.ui.detail.camera.ItemActionHandler
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailFragment
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.ItemActionLambda
import com.faceunity.core.renderer.RendererRunnable
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.view.EditFragment
import com.faceunity.fu_ui.view.PreviewRunnable
import com.faceunity.fu_ui.view.RecordProgressCoroutine
import com.faceunity.fu_ui.view.ShowGalleryPreviewCoroutine
import com.faceunity.fu_ui.view.VideoStoreFailedToastCoroutine
import com.faceunity.fu_ui.view.showVideoTooShortToast
import dialog.MediaDialogs
import app.gallery.dispatch.DismissListener
import helper.DismissHelper
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import operation.MediaOperationListener
import permission.GalleryPermission
import record.RecordListener
import app.media3.MediaFiles
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.util.ApiLevelUtil

/**
 * Forwards callbacks to the hosting fragment; [kind] selects which fragment type [host] is.
 */
class CallbackRouter(@JvmField val kind: Int, val host: Fragment) :
    DetailActionListener, AlbumActionListener, AlbumSelectCallback, RecordListener,
    MediaOperationListener, DismissListener, MenuActionListener, ItemChangeCallback, ColorPickCallback {

    /**
     * Kind 0 makes the fragment's selectedItems2 hold the given list, then hands it on in one of
     * two ways depending on API level. Kind 1 ignores the list. Any other kind passes it straight
     * to BaseGalleryDetailFragment.onItemsChanged.
     */
    fun submitMediaList(list: List<MediaItem>) {
        when (kind) {
            0 -> {
                val f = host as BaseControlMediaFragment
                // Clearing before addAll leaves selectedItems2 holding exactly the new list's
                // items, in its order, while keeping the same collection object the fragment
                // already refers to.
                f.selectedItems2.clear()
                f.selectedItems2.addAll(list)
                if (ApiLevelUtil.isAtLeastR()) {
                    androidx.work.impl.j0_2.H(f, f.selectedItems2, 5)
                } else {
                    val viewModel = f.viewModel
                    val mediaList = f.selectedItems2
                    // launch returns at once, so postUpdate below runs before updateMediaList has
                    // finished, not after it.
                    viewModel.viewModelScope.launch {
                        viewModel.updateMediaList(mediaList)
                    }
                    f.postUpdate()
                }
            }

            1 -> { /* no-op */
            }

            else -> {
                (host as BaseGalleryDetailFragment).onItemsChanged(list)
            }
        }
    }

    /**
     * The list argument is never read. Only kind 1 on API R or newer reacts, by making
     * PrivateChildFragment reload its data; below R, and for every other kind, the call does
     * nothing.
     */
    fun onChildListChanged(list: List<MediaItem>) {
        when (kind) {
            0 -> { /* no-op */
            }

            1 -> if (ApiLevelUtil.isAtLeastR()) {
                (host as PrivateChildFragment).reloadData()
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Kind 0 only marks the camera fragment active. The other kind marks a dialog as shown and, if
     * a video is being rendered, switches the renderer into its undraw state and posts work to its
     * render thread. onRecordFinished clears isDialogShown again for that kind, so the two calls
     * bracket one export.
     */
    fun onPrepareRender() {
        when (kind) {
            0 -> {
                val f = host as CameraFragment
                // The GL thread hands frames to the encoder while isActive is set.
                f.isActive = true
            }

            else -> {
                val f = host as EditFragment
                f.isDialogShown = true
                val renderer = f.videoRenderer
                if (renderer != null) {
                    val listener = f.sceneListener
                    // When no renderer exists or it is not rendering video, only isDialogShown
                    // changes and no listeners are replaced.
                    if (renderer.isVideoRendering) {
                        // A renderer already in its released state keeps that state; only a live
                        // renderer is moved to stateUnDraw.
                        if (renderer.renderState != renderer.stateReleased) {
                            renderer.renderState = renderer.stateUnDraw
                        }
                        renderer.unDrawTextureListener = listener
                        // The export's play-through ends as a play does: its listener stops and keeps the export.
                        renderer.faceStateListener = f.imageRenderListener
                        val handler = renderer.renderHandler
                        // Posting to renderHandler runs the runnable on the renderer's own thread.
                        // If the handler is null nothing is posted, but the two listeners above
                        // have already been swapped.
                        handler?.post(RendererRunnable(renderer, 2))
                    }
                }
            }
        }
    }

    /**
     * Stores the latest progress in recordStartTime, which onRecordFinished later compares with
     * 1100. The UI update runs on the main dispatcher inside lifecycleScope, so it is dropped once
     * the fragment's lifecycle is destroyed.
     */
    fun onDurationChanged(progress: Long) {
        when (kind) {
            0 -> {
                val f = host as CameraFragment
                f.recordStartTime = progress
                f.lifecycleScope.launch(Dispatchers.Main) { RecordProgressCoroutine(f, progress)() }
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Called while a drag-to-dismiss gesture moves. Kind 0 forwards the offset to its listener
     * router first, then shows the plain image view in place of the zoomable image or video view,
     * pausing playing video. The other kind fades the background by the offset and hides the
     * detail container and, in full screen, the system bars. onDragRestore undoes both.
     */
    fun onDragOffset(offset: Float) {
        when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                // The listener is cast to CallbackRouter, so a DetailItemFragment whose
                // onDismissListener is some other type throws here.
                f.onDismissListener?.let { (it as CallbackRouter).onDragOffset(offset) }
                // Set true here and false again in onDragRestore.
                f.isVisibleToUser = true
                f.mImageView.visibility = View.VISIBLE
                when (f.mediaItem) {
                    is ImageItem -> f.mScaleImageView.visibility = View.GONE
                    is VideoItem -> {
                        f.videoView?.visibility = View.GONE
                        f.videoView?.let { vv ->
                            if (vv.player.isPlaying()) {
                                vv.pause()
                                f.resumeAfterPause = true
                                f.playbackBridge
                                    ?.let {
                                        // The detail fragment behind the playback bridge gets
                                        // onResumeDetail and gives up audio focus while the video
                                        // is paused.
                                        val d = it.fragment
                                        d.onResumeDetail()
                                        d.audioManager?.abandonAudioFocus(null)
                                    }
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                // Drag state is recorded in isLoaded and paging is disabled, so the pager cannot
                // swipe pages while the item is being dragged.
                val f = host as BaseDetailFragment
                f.isLoaded = true
                f.viewPager.isUserInputEnabled = false
                // Alpha falls as the drag grows: offset 0.25 gives 63.75, truncated to 63, so
                // alpha is 192; offset -0.5 gives 127, so alpha is 128. The sign of the offset
                // does not matter.
                val alpha = 255 - (abs(offset) * 255).toInt()
                // During a transition the base colour is black; otherwise it is read from the
                // theme's systemBarBg attribute, with magenta used only if the theme does not
                // resolve it.
                val bgColor = if (f.isTransitioning) {
                    Color.BLACK
                } else {
                    val typedArray = f.viewPager.context.obtainStyledAttributes(
                        intArrayOf(
                            R.attr.systemBarBg
                        )
                    )
                    // The TypedArray is recycled right after the read, as Android requires for
                    // arrays from obtainStyledAttributes.
                    typedArray.getColor(0, Color.MAGENTA).also { typedArray.recycle() }
                }
                // Only the alpha changes; the red, green and blue parts of bgColor are kept, so
                // the background fades toward transparent in its own hue.
                f.mainView.setBackgroundColor(Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)))
                // The pager is made transparent so the fading mainView background is what shows
                // behind the dragged item.
                f.viewPager.setBackgroundColor(Color.TRANSPARENT)
                f.getDetailContainer().visibility = View.GONE
                if (f.isFullScreen()) {
                    SystemBarHolder(f).hide()
                }
            }
        }
    }

    /**
     * Builds and shows a popup menu anchored on the given view, with the menu resource chosen by
     * kind. Kind 0 also adjusts menu items for the current media item, and kind 2 does nothing.
     * Every branch returns without a menu when the fragment has no activity; kind 0 also returns
     * when no item is current.
     */
    override fun onMoreClick(anchor: View) {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val activity = f.activity ?: return
                val mediaItem = f.currentItem ?: return
                PopupMenu(androidx.work.impl.j0_2.v(activity), anchor).apply {
                    inflate(f.getBottomMenuResId(mediaItem))
                    setOnMenuItemClickListener(f.menuItemClickListener)
                    menu.findItem(R.id.cgallery_detail_action_slideShow)
                        .setVisible(f.items.size > 1)
                    // The add-label item is kept on the fragment, and its title depends on whether
                    // the item already has a label.
                    f.addLabelMenuItem = menu.findItem(R.id.cgallery_detail_action_add_label)
                    // TextUtils.isEmpty is true for both null and "", so an item with no label at
                    // all also gets the add-tags title.
                    if (!TextUtils.isEmpty(mediaItem.label)) {
                        f.addLabelMenuItem?.title = f.getString(R.string.music_eq_edit_tags)
                    } else {
                        f.addLabelMenuItem?.title = f.getString(R.string.video_editor_setting_addtags_title)
                    }
                    show()
                }
            }

            1 -> {
                val f = host as CameraDetailFragment
                val activity = f.activity ?: return
                PopupMenu(androidx.work.impl.j0_2.v(activity), anchor).apply {
                    inflate(R.menu.menu_camera_simple_detail_more)
                    setOnMenuItemClickListener(f.menuItemClickListener)
                    show()
                }
            }

            2 -> { /* no-op */
            }

            3 -> {
                val f = host as CameraVideoDetailFragment
                val activity = f.activity ?: return
                PopupMenu(androidx.work.impl.j0_2.v(activity), anchor).apply {
                    inflate(R.menu.menu_camera_simple_detail_more)
                    setOnMenuItemClickListener(f.menuItemClickListener)
                    show()
                }
            }

            else -> {
                val f = host as CutoutDetailFragment
                val activity = f.activity ?: return
                PopupMenu(androidx.work.impl.j0_2.v(activity), anchor).apply {
                    // fileSourceType 0 reuses the camera detail menu; any other value gets the
                    // app-cache menu.
                    if (f.fileSourceType == 0) {
                        inflate(R.menu.menu_camera_simple_detail_more)
                    } else {
                        inflate(R.menu.menu_cutout_app_cache_detail_more)
                    }
                    setOnMenuItemClickListener(f.menuItemClickListener)
                    show()
                }
            }
        }
    }

    /**
     * Only kind 0 reacts. The current item is wrapped in a one-element list and its favourite flag
     * is updated in viewModelScope, so the update outlives this call but not the view model.
     */
    override fun onFavoriteChanged(isFavorite: Boolean) {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val mediaItem = f.currentItem ?: return
                val viewModel = f.mediaEditViewModel
                val items = arrayListOf(mediaItem)
                viewModel.viewModelScope.launch {
                    FavoriteUpdateTask(viewModel, items, isFavorite, null).run()
                }
            }

            else -> {}
        }
    }

    override fun onInfoClick() {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val item = f.currentItem ?: return
                // The detail sheet is shown in the child fragment manager under the tag
                // "media_detail".
                DetailHelper.newDetailFragment(item).show(f.childFragmentManager, "media_detail")
            }

            else -> {}
        }
    }

    override fun onScreenFlipClick() {
        if (kind == 0) (host as BaseGalleryDetailFragment).changeScreenRotateMode()
    }

    /**
     * Every kind hands GalleryPermission.request the activity, a flag and an action object built
     * from its own fragment. Only kind 0 passes the fragment's showRecyclerCheck as the flag; the
     * others always pass false. When the fragment is detached from its activity, nothing is
     * requested.
     */
    override fun onDeleteClick() {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val activity = f.activity ?: return
                GalleryPermission.request(activity, f.showRecyclerCheck, PrivateToggleAction(f))
            }

            1 -> {
                val f = host as CameraDetailFragment
                val activity = f.activity ?: return
                GalleryPermission.request(activity, false, FavoriteActionHandler(f))
            }

            2 -> {
                val f = host as CutoutChildrenFragment
                val activity = f.activity ?: return
                GalleryPermission.request(activity, false, UpdateMediaLambda(f))
            }

            3 -> {
                val f = host as CameraVideoDetailFragment
                val activity = f.activity ?: return
                GalleryPermission.request(activity, false, ItemActionHandler(f))
            }

            else -> {
                val f = host as CutoutDetailFragment
                val activity = f.activity ?: return
                GalleryPermission.request(activity, false, ItemActionLambda(f))
            }
        }
    }

    /**
     * Kind 0 applies changes to the fragment's selectedItems (not selectedItems2), after turning
     * off showSetPinFragment and retitling the progress dialog. The other kind unregisters the
     * back-stack listener, hides the private container, then applies changes to the current item
     * alone, asynchronously in viewModelScope.
     */
    override fun onPrivateConfirmed() {
        when (kind) {
            0 -> {
                val f = host as BaseControlMediaFragment
                f.showSetPinFragment = false
                f.progressDialog.setTitleText(R.string.cgallery_private_encrypting)
                GalleryViewModel.applyItemChanges(f.viewModel, f.selectedItems, f.altEditorView)
            }

            else -> {
                val f = host as GalleryDetailFragment
                GalleryDetailFragment.unregisterBackStackListener(f)
                f.mPrivateContainer.visibility = View.GONE
                // With no current item, only the container is hidden and no change is applied.
                f.currentItem?.let { item ->
                    val viewModel = f.mediaEditViewModel
                    val items = listOf(item)
                    val itemChangeListener = f.itemChangeListener
                    viewModel.viewModelScope.launch {
                        viewModel.applyMediaItemChanges(items, itemChangeListener)
                    }
                }
            }
        }
    }

    /**
     * Kinds 0, 1 and 3 and the last kind pass the current item on for editing, returning early
     * when there is none. Kind 2 does nothing.
     */
    override fun onEditClick() {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val mediaItem = f.currentItem ?: return
                f.arguments?.getInt("key-editor_code")
                androidx.work.impl.j0_2.k(f, mediaItem)
                f.context
            }

            1 -> {
                val f = host as CameraDetailFragment
                val mediaItem = f.currentItem ?: return
                androidx.work.impl.j0_2.k(f, mediaItem)
            }

            2 -> { /* no-op */
            }

            3 -> {
                val f = host as CameraVideoDetailFragment
                val mediaItem = f.currentItem ?: return
                androidx.work.impl.j0_2.k(f, mediaItem)
            }

            else -> {
                val f = host as CutoutDetailFragment
                val mediaItem = f.currentItem ?: return
                f.arguments?.getInt("key-editor_code")
                androidx.work.impl.j0_2.k(f, mediaItem)
            }
        }
    }

    /**
     * Kind 0 toggles the album's selection in select mode, otherwise opens it, possibly after an
     * interstitial ad. The other kind works in the album picker, either opening a media list for
     * the album or returning it as the activity result. A position whose adapter lookup returns
     * null is ignored.
     */
    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            0 -> {
                val f = host as AlbumListFragment
                if (f.selectMode) {
                    val albumItem = f.adapter.getAlbumItem(position) ?: return
                    // A selected album is removed and an unselected one added. Only that row is
                    // then redrawn, and the selection UI is refreshed.
                    if (f.selectCallback.isSelected(albumItem)) {
                        f.selectAlbums.remove(albumItem)
                    } else {
                        f.selectAlbums.add(albumItem)
                    }
                    f.adapter.notifyItemChanged(position)
                    f.updateSelectionUi()
                } else {
                    val albumItem = f.adapter.getAlbumItem(position) ?: return
                    // clickAlbumItem is stored before the ad call. When showInterstitialAd returns
                    // false the album opens at once; when it returns true, this method opens
                    // nothing.
                    f.clickAlbumItem = albumItem
                    val activity = f.activity ?: return
                    val app = activity.application
                    f.showInterstitialAd = DetailHelper.getAdsHelper(app).showInterstitialAd(activity, "", true, null)
                    if (!f.showInterstitialAd) {
                        f.openAlbumDetail(albumItem)
                    }
                }
            }

            else -> {
                val f = host as AlbumPickerFragment
                val albumItem = f.mAlbumAdapter.getAlbumItem(position) ?: return
                // With selectAlbumOnly set, the click ends the picker: the album goes back under
                // "key-result-pick-album" with RESULT_OK and the activity finishes.
                if (!f.selectAlbumOnly) {
                    f.selectedAlbum = albumItem
                    // While the child list is already showing, a click only updates selectedAlbum;
                    // nothing else changes.
                    if (!f.showChild) {
                        f.showChild = true
                        // Enabling the back callback here lets a back press leave the child list
                        // rather than the picker.
                        f.backPressedCallback.isEnabled = true
                        // The first time, a new MediaPickerFragment is built with the picker's
                        // arguments and startPosition -1, and pending is set. Later clicks reuse
                        // that same fragment, pointing it at the new album and reloading it.
                        if (!f.pending) {
                            val picker = MediaPickerFragment()
                            picker.arguments = f.arguments
                            picker.startPosition = -1
                            picker.albumItem = f.selectedAlbum
                            picker.mediaType = f.mediaType
                            f.mPickerListFragment = picker
                            f.pending = true
                        } else {
                            f.mPickerListFragment.apply {
                                this.albumItem = albumItem
                                mediaType = f.mediaType
                                reload()
                            }
                        }
                        val picker = f.mPickerListFragment
                        // Preselection is refilled from selectedItems on every open, so the child
                        // list reflects the picker's current choices rather than stale ones.
                        picker.preselectedItems.clear()
                        picker.preselectedItems.addAll(f.selectedItems)
                        DismissHelper.commit(
                            f.childFragmentManager,
                            true,
                            AddPickerListFragmentAction(f)
                        )
                        val titleView = f.mTitle
                        // The title shows the album's display name, and the cancel button switches
                        // to a back icon while the child list is open.
                        titleView.text = albumItem.getDisplayName(titleView.context)
                        val cancelBtn = f.mCancelBtn
                        cancelBtn.setImageResource(R.drawable.common_btn_back)
                    }
                } else {
                    val result = Intent().apply {
                        putExtra("key-result-pick-album", albumItem)
                    }
                    f.activity?.setResult(Activity.RESULT_OK, result)
                    f.activity?.finish()
                }
            }
        }
    }

    /**
     * Each kind except 2 shares the current item by its content URI and MIME type, returning early
     * without a context or a current item. Kind 2 shares every selected item of a
     * CutoutChildrenFragment at once.
     */
    override fun onShareClick() {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val context = f.context ?: return
                val mediaItem = f.currentItem ?: return
                val viewModel = f.mediaEditViewModel
                viewModel.viewModelScope.launch {
                    DeleteMediaItemTask(viewModel, mediaItem).run()
                }
                androidx.work.impl.j0_2.X(f, mediaItem.contentUri(context), mediaItem.mimeType)
            }

            1 -> {
                val f = host as CameraDetailFragment
                val context = f.context ?: return
                val mediaItem = f.currentItem ?: return
                androidx.work.impl.j0_2.X(f, mediaItem.contentUri(context), mediaItem.mimeType)
            }

            2 -> {
                // URIs are gathered only when a context exists, and items whose contentUri is null
                // are skipped. For example, three selected items with one null URI pass two URIs;
                // with no context an empty list is passed.
                val uris = ArrayList<Uri>()
                val f = host as CutoutChildrenFragment
                val context = f.context
                if (context != null) {
                    for (item in f.selectedItems) {
                        val uri = item.contentUri(context)
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                }
                androidx.work.impl.j0_2.W(f, uris)
            }

            3 -> {
                val f = host as CameraVideoDetailFragment
                val context = f.context ?: return
                val mediaItem = f.currentItem ?: return
                androidx.work.impl.j0_2.X(f, mediaItem.contentUri(context), mediaItem.mimeType)
            }

            else -> {
                val f = host as CutoutDetailFragment
                val context = f.context ?: return
                val mediaItem = f.currentItem ?: return
                androidx.work.impl.j0_2.X(f, mediaItem.contentUri(context), mediaItem.mimeType)
            }
        }
    }

    /**
     * Only kind 0 reacts. A selectable album enters select mode with that album selected; a long
     * press while already in select mode changes nothing. A non-selectable album shows a short
     * toast instead.
     */
    override fun onItemLongClick(position: Int) {
        when (kind) {
            0 -> {
                val f = host as AlbumListFragment
                val albumItem = f.adapter.getAlbumItem(position) ?: return
                if (albumItem.canSelect) {
                    if (!f.selectMode) {
                        f.selectMode = true
                        f.onSelectModeChanged(true)
                        f.backPressedCallback.isEnabled = true
                        f.selectAlbums.add(albumItem)
                        f.updateSelectionUi()
                        val adapter = f.adapter
                        // Entering select mode changes how every row draws, so the whole range is
                        // refreshed, not just the pressed row.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                } else {
                    val context = f.context ?: return
                    Toast.makeText(context, R.string.forbid_operate_album, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }

    /**
     * Only kinds above 1 react, and only when the changed item has the same id as the current
     * item. Its path and display name are then copied onto the current item and shown in the drag
     * views; any other item is ignored.
     */
    override fun onItemChanged(item: MediaItem) {
        when (kind) {
            0, 1 -> { /* no-op */
            }

            else -> {
                val f = host as BaseGalleryDetailFragment
                val current = f.currentItem
                if (current != null && current.id == item.id) {
                    current.path = item.path
                    current.displayName = item.displayName
                    f.dragPathView.text = item.path
                    f.dragNameView.text = item.displayName
                }
            }
        }
    }

    /**
     * Only kind 0 reacts. On API R or newer the current item is passed on as a one-element list;
     * below R a move dialog is shown with a DismissAction for the fragment.
     */
    override fun onMoveClick() {
        when (kind) {
            0 -> {
                if (ApiLevelUtil.isAtLeastR()) {
                    val f = host as BaseGalleryDetailFragment
                    val mediaItem = f.currentItem ?: return
                    androidx.work.impl.j0_2.T(f, arrayListOf(mediaItem))
                } else {
                    val f = host as BaseGalleryDetailFragment
                    val context = f.context ?: return
                    MediaDialogs.showMoveDialog(context, DismissAction(f))
                }
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Only kind 0 reacts, showing the copy dialog bound to the detail fragment; without a context
     * nothing is shown.
     */
    override fun onCopyClick() {
        when (kind) {
            0 -> {
                val f = host as BaseGalleryDetailFragment
                val context = f.context ?: return
                MediaDialogs.showCopyDialog(context, ItemDetailAction(f))
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Kind 0 asks its listener router and answers false when there is none; the other kind asks
     * BaseDetailFragment directly.
     */
    fun isFullScreen(): Boolean {
        return when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                val listener = f.onDismissListener
                listener != null && (listener as CallbackRouter).isFullScreen()
            }

            else -> {
                val f = host as BaseDetailFragment
                f.isFullScreen()
            }
        }
    }

    /**
     * Kind 0 needs both a listener router that allows the drag and, for images, an unzoomed view.
     * For example, scale 2.0 with minScale 1.0 gives false, while scale equal to minScale gives
     * true. The other kind answers with isDragDismissEnabled.
     */
    fun canStartDrag(): Boolean {
        return when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                val listener = f.onDismissListener
                var ok = listener != null && (listener as CallbackRouter).canStartDrag()
                if (ok && f.mediaItem is ImageItem) {
                    val iv = f.mScaleImageView
                    // A zoomed-in image must not start the drag gesture.
                    ok = !(iv.scale > iv.minScale)
                }
                ok
            }

            else -> {
                val f = host as BaseDetailFragment
                f.isDragDismissEnabled()
            }
        }
    }

    /**
     * Only an AlbumListFragment (kind 0) can be in select mode; every other kind answers false.
     */
    fun isSelectMode(): Boolean {
        return when (kind) {
            0 -> (host as AlbumListFragment).selectMode
            else -> false
        }
    }

    /**
     * Membership in the album list's selectAlbums decides selection, so it depends on that
     * collection's equality rules for AlbumItem; other kinds answer false.
     */
    fun isSelected(item: AlbumItem): Boolean {
        return when (kind) {
            0 -> (host as AlbumListFragment).selectAlbums.contains(item)
            else -> false
        }
    }

    /**
     * Reverses onDragOffset once a drag is let go without dismissing. Kind 0 forwards to its
     * listener router, brings back the zoomable image or resumes paused video. The other kind
     * restores opaque backgrounds, paging, the detail container and the system bars.
     */
    fun onDragRestore() {
        when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                f.onDismissListener?.let { (it as CallbackRouter).onDragRestore() }
                f.isVisibleToUser = false
                when (f.mediaItem) {
                    is ImageItem -> {
                        // While pendingStart is set, the image views are left as they are instead
                        // of swapping back to the zoomable view.
                        if (!f.pendingStart) {
                            f.mScaleImageView.visibility = View.VISIBLE
                            f.mImageView.visibility = View.GONE
                        }
                    }

                    is VideoItem -> {
                        if (f.resumeAfterPause) {
                            // The flag is cleared before restarting, so a later restore without a
                            // new pause does not start the video again.
                            f.resumeAfterPause = false
                            f.videoView?.start()
                            f.setVideoVisible(true)
                            f.mImageView.visibility = View.GONE
                            f.playbackBridge?.requestAudioFocus()
                            f.mImageView.visibility = View.GONE
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                val f = host as BaseDetailFragment
                // Clearing isLoaded and re-enabling user input undoes the two changes made in
                // onDragOffset.
                f.isLoaded = false
                f.viewPager.isUserInputEnabled = true
                val currentBg = if (f.isTransitioning) {
                    Color.BLACK
                } else {
                    val typedArray = f.viewPager.context.obtainStyledAttributes(
                        intArrayOf(
                            R.attr.systemBarBg
                        )
                    )
                    typedArray.getColor(0, Color.MAGENTA).also { typedArray.recycle() }
                }
                // The background goes back to the full colour with no alpha applied, black during
                // a transition, otherwise systemBarBg.
                f.mainView.setBackgroundColor(currentBg)
                // The pager stays black during a transition; otherwise it takes the theme's
                // detailWindowBg, again with magenta only when the attribute is not resolved.
                var pagerBg = Color.BLACK
                if (!f.isTransitioning) {
                    val typedArray = f.viewPager.context.obtainStyledAttributes(
                        intArrayOf(
                            R.attr.detailWindowBg
                        )
                    )
                    pagerBg = typedArray.getColor(0, Color.MAGENTA)
                    typedArray.recycle()
                }
                f.viewPager.setBackgroundColor(pagerBg)
                f.getDetailContainer().apply {
                    // The container becomes visible when the check on its context returns true or
                    // a transition is running; otherwise it stays hidden as onDragOffset left it.
                    visibility = if (androidx.work.impl.j0_2.C(f.getDetailContainer().context) || f.isTransitioning) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                if (f.isFullScreen()) {
                    SystemBarHolder(f).show()
                }
            }
        }
    }

    /**
     * Kind 0 only forwards to its listener router and changes nothing itself. The other kind
     * clears isLoaded and finishes the activity with its exit transition; a detached fragment
     * finishes nothing.
     */
    fun onDismiss() {
        when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                f.onDismissListener?.let { (it as CallbackRouter).onDismiss() }
            }

            else -> {
                val f = host as BaseDetailFragment
                f.isLoaded = false
                f.activity?.finishAfterTransition()
            }
        }
    }

    /**
     * Kind 0 asks its listener router and answers false without one; the other kind answers with
     * the fragment's immersive setting.
     */
    fun isDragIntercepted(): Boolean {
        return when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                val listener = f.onDismissListener
                listener != null && (listener as CallbackRouter).isDragIntercepted()
            }

            else -> {
                val f = host as BaseDetailFragment
                f.isImmersiveEnabled()
            }
        }
    }

    /**
     * Kind 0 forwards first, then turns zoom and quick scale back on for images, undoing
     * onDragStart. The other kind lets the fragment refresh its immersive state.
     */
    fun onDragEnd() {
        when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                f.onDismissListener?.let { (it as CallbackRouter).onDragEnd() }
                f.mediaItem.let {
                    if (it is ImageItem) {
                        val iv = f.mScaleImageView
                        iv.setZoomEnabled(true)
                        val iv2 = f.mScaleImageView
                        iv2.setQuickScaleEnabled(true)
                    }
                }
            }

            else -> {
                val f = host as BaseDetailFragment
                f.onImmersiveChanged()
            }
        }
    }

    /**
     * Kind 0 only passes the offset up its listener chain; the other kind hands it to
     * onSlideOffset.
     */
    fun onDragMove(offset: Float) {
        when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                f.onDismissListener?.let { (it as CallbackRouter).onDragMove(offset) }
            }

            else -> {
                val f = host as BaseDetailFragment
                f.onSlideOffset(offset)
            }
        }
    }

    /**
     * Kind 0 turns off zoom and quick scale on images so pinch gestures don't fight the drag. It
     * then returns the listener router's drag progress, or 0f when there is no listener. The other
     * kind returns the fragment's getDragProgress.
     */
    fun onDragStart(): Float {
        return when (kind) {
            0 -> {
                val f = host as DetailItemFragment
                when (f.mediaItem) {
                    is ImageItem -> {
                        val iv = f.mScaleImageView
                        iv.setZoomEnabled(false)
                        val iv2 = f.mScaleImageView
                        iv2.setQuickScaleEnabled(false)
                    }

                    else -> {}
                }
                f.onDismissListener?.let { (it as CallbackRouter).onDragStart() } ?: 0f
            }

            else -> {
                val f = host as BaseDetailFragment
                f.getDragProgress()
            }
        }
    }

    /**
     * Kind 0 ends a camera recording: it clears isActive, keeps long enough recordings, shows a
     * toast for short or failed ones, and then deletes the recorded file. The other kind ends an
     * export in the edit screen and clears isDialogShown, which onPrepareRender had set.
     */
    fun onRecordFinished(file: File) {
        when (kind) {
            0 -> {
                val f = host as CameraFragment
                f.isActive = false
                // Only recordings of at least 1100 ms are added to the album.
                if (f.recordStartTime >= 1100L) {
                    val path = MediaFiles.addVideoToAlbum(f.requireContext(), file)
                    // Trimming drops every character up to and including the space, so a path of
                    // only whitespace or control characters counts as a failed store and shows the
                    // failure toast.
                    if (path.trim { it <= ' ' }.isNotEmpty()) {
                        if (!(androidx.activity.h_2.h("key_more_auto_save", false) as Boolean)) {
                            f.lifecycleScope.launch(Dispatchers.Main) {
                                ShowGalleryPreviewCoroutine(f, path)()
                            }
                        }
                    } else {
                        f.lifecycleScope.launch(Dispatchers.Main) {
                            VideoStoreFailedToastCoroutine(f)()
                        }
                    }
                } else {
                    f.lifecycleScope.launch(Dispatchers.Main) {
                        f.showVideoTooShortToast()
                    }
                }
                // The recorded file is deleted on every path of this branch, including the
                // too-short and failed-store cases, if it still exists.
                if (file.exists()) {
                    file.delete()
                }
            }

            else -> {
                val f = host as EditFragment
                f.isDialogShown = false
                // The exported file is kept in tempFile before the check.
                f.tempFile = file
                // When editorReleased is false, the file is deleted and tempFile reset to null.
                // When it is true, a progress dialog is shown from lifecycleScope and
                // PreviewRunnable starts on a new plain thread.
                if (!f.editorReleased) {
                    if (f.tempFile!!.exists()) {
                        f.tempFile!!.delete()
                        f.tempFile = null
                    }
                } else {
                    f.lifecycleScope.launch {
                        f.showProgressDialog(true)
                    }
                    Thread(PreviewRunnable(f, 2)).start()
                }
            }
        }
    }

    /**
     * Handles the end of a move. Kind 0 on API R or newer shows a success toast when the sizes
     * match and dismisses any open progress dialog; below R it refreshes and applies the changes.
     * Kind 1 does nothing, and the remaining kinds update the detail view model with the removed
     * and added items.
     */
    fun onItemsMoved(oldList: List<MediaItem>, newList: List<MediaItem>) {
        when (kind) {
            0 -> {
                if (ApiLevelUtil.isAtLeastR()) {
                    val f = host as BaseControlMediaFragment
                    // The success toast appears only when the moved count equals selectedItems2's
                    // size, but the progress dialog is dismissed either way.
                    if (oldList.size == f.selectedItems2.size) {
                        if (f.context != null) {
                            Toast.makeText(
                                f.context,
                                R.string.simple_gallery_moving_success,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    if (f.progressDialog.isShowing) {
                        f.progressDialog.dismiss()
                    }
                } else {
                    val f = host as BaseControlMediaFragment
                    // postUpdate runs before the launched applyItemChanges, since launch does not
                    // wait for the coroutine.
                    f.postUpdate()
                    val viewModel = f.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.applyItemChanges(oldList, newList)
                    }
                }
            }

            1 -> { /* no-op */
            }

            else -> {
                if (ApiLevelUtil.isAtLeastR()) {
                    val f = host as BaseGalleryDetailFragment
                    // On API R or newer, both the toast and the view-model update happen only when
                    // the moved count equals the fragment's selectedItems size; otherwise nothing
                    // changes.
                    if (oldList.size == f.selectedItems.size) {
                        Toast.makeText(f.context, R.string.simple_gallery_moving_success, Toast.LENGTH_SHORT).show()
                        val viewModel = f.mediaEditViewModel
                        viewModel.viewModelScope.launch {
                            RemoveAddMediaItemsJob(viewModel, oldList, newList).run()
                        }
                    }
                } else {
                    val f = host as BaseGalleryDetailFragment
                    val viewModel = f.mediaEditViewModel
                    viewModel.viewModelScope.launch {
                        RemoveAddMediaItemsJob(viewModel, oldList, newList).run()
                    }
                    // Below R the update always runs, and the toast appears only when both the old
                    // and the new lists are non-empty.
                    if (oldList.isNotEmpty() && newList.isNotEmpty()) {
                        Toast.makeText(f.context, R.string.simple_gallery_moving_success, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
