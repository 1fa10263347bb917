/*
 * Adds selection, bulk actions and opening of a detail screen on top of BaseMediaFragment for
 * gallery grids. Select mode, the zoom flag, the clicked position and the PIN-editor flag are
 * saved under keys prefixed with the concrete class name, and onRestoreState reads them back. Bulk
 * delete, move and copy copy the selection into selectedItems2. They then either act at once
 * through the activity-scoped GalleryViewModel or start a request whose result comes back to
 * onActivityResult by request code. A move takes two steps: code 9 returns the picked album, and
 * from API level R code 8 returns the permission result. While in select mode, the view model's
 * progress LiveData drives the progress dialog, and a finished state triggers postUpdate.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.common.lib.viewmodel.InsertMediaItemsJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.addMediaToAlbumJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.loadMediaItemsJob
import com.fenvaro.photos.gallery.common.lib.viewmodel.processMediaItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.work.impl.j0_2
import com.bumptech.glide.Glide
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import provider.DetailActivityConfig as MediaFragmentCallback
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.google.android.gms.internal.consent_sdk.z_2
import com.fenvaro.photos.util.ApiLevelUtil
import app.mediadetail.ProgressDialog
import fragments.FragmentAttachHelper
import app.callbacks.ViewCallbackHandler
import privacy.PrivateController
import progress.ProgressState
import sweet.selfie.beauty.camera.ar.R

abstract class BaseControlMediaFragment : BaseMediaFragment() {
    /**
     * Saved and restored with the instance state and reported by isSelectModeEnabled; the progress
     * observer ignores every update while this is false.
     */
    @JvmField var selectMode = false
    /**
     * Kept equal to selectMode by notifySelectModeChanged, and reported by isPicker.
     */
    private var showZoom = false


    lateinit var selectBottomBar: SelectBottomControlBar
    lateinit var progressDialog: ProgressDialog
    /**
     * Album chosen with request code 9, kept so that the code-8 result can finish the move into
     * it; null until then and not saved in the instance state.
     */
    var targetAlbum: AlbumItem? = null
    var currentView: View? = null
    /**
     * Adapter position of the last clicked item; -1 until the first click.
     */
    var sharePosition = -1
    var showSetPinFragment = false
    var showRecyclerCheck = false
    var showCollageButton = true
    /** 0 for the app's own gallery screens, where AlbumChildFragment shows its banner. */
    var launchMode = DEFAULT_MODE
    val viewModel: GalleryViewModel by activityViewModels()
    /**
     * Supplies the activity class opened for the detail screen; onAttach replaces it when the
     * activity or this fragment implements the callback type.
     */
    @JvmField var mediaCallback: MediaFragmentCallback = DetailActivityProvider()
    /**
     * Default bottom-bar callback, handed out by getBottomBarCallback unless a subclass returns
     * another one.
     */
    private val collageCallback = BaseActionHandler(this, 0)
    @JvmField val itemClickListener = ViewCallbackHandler(this, 5)
    /**
     * Given to the PIN editor as its item change listener, both when PrivateVaultLambda opens it
     * and when it reattaches after recreation.
     */
    val primaryEditorView: CallbackRouter = CallbackRouter(0, this)
    /**
     * Passed as the change callback to album moves here and to the private-vault apply in
     * PrivateVaultLambda.
     */
    val altEditorView: CallbackRouter = CallbackRouter(0, this)

    /**
     * Copy of selectedItems taken when a delete or move starts, so that a result handled later in
     * onActivityResult acts on the items chosen at that moment.
     */
    @JvmField val selectedItems2 = ArrayList<MediaItem>()
    /**
     * The keys carry the concrete class's simple name as a prefix, so several subclasses saving
     * into the same activity state do not overwrite each other; onRestoreState reads the same
     * keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val name = javaClass.simpleName
        outState.putBoolean("${name}key-in-select-mode", selectMode)
        outState.putBoolean("${name}key-show-zoom", showZoom)
        outState.putInt("${name}key-share-position", sharePosition)
        outState.putBoolean("${name}key-show-set-pin-fragment", showSetPinFragment)
        // Overwrites the progress held by the activity-scoped view model, which other fragments of
        // the same activity using it also see.
        viewModel.progress.value = ProgressState(0)
    }

    @CallSuper
    override fun onContentViewCreated(view: View) {
        val context=view.context

        progressDialog = ProgressDialog(context)
        // Set only while the PIN editor opened from PrivateVaultLambda is up; the restored
        // PrivateController gets primaryEditorView again when it attaches.
        if (showSetPinFragment) {
            activity?.let {
                FragmentAttachHelper.onFragmentAttached(it.supportFragmentManager) { fragment ->
                    if (fragment is PrivateController) {
                        fragment.itemChangeListener =
                            primaryEditorView
                    }
                }
            }
        }
        // The layout must contain bottom_select_control_bar; this lateinit field is first set
        // here, so notifySelectionChanged and notifySelectModeChanged need the view to have been
        // created.
        selectBottomBar = view.findViewById(R.id.bottom_select_control_bar)
        selectBottomBar.mCollageAdIcon.visibility = View.GONE
        selectBottomBar.mCallback = getBottomBarCallback()
        selectBottomBar.showCollage = showCollageButton
        // After a restore with select mode on, the bar is shown again with the current selection.
        if (selectMode) {
            selectBottomBar.visibility = View.VISIBLE
            selectBottomBar.updateButtonStates(selectedItems)
        }

        // Example: a state with total 10 that is neither started nor finished, with progress 3,
        // moves the bar to 3 and shows "3 / 10"; such updates are dropped while the dialog is not
        // showing.
        viewModel.progress.observe(viewLifecycleOwner) {
            if (selectMode) {
                when {
                    it.isStarted -> {
                        progressDialog.progressBar.max = it.total
                        progressDialog.setProgress(0)
                        progressDialog.setCountText("0 / ${it.total}")
                        progressDialog.show()
                    }
                    it.isFinished -> {
                        // postUpdate runs whether or not the dialog was showing.
                        postUpdate()
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                    }
                    else -> {
                        if (progressDialog.isShowing) {
                            progressDialog.setProgress(it.progress)
                            progressDialog.setCountText("${it.progress} / ${it.total}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing flags fall back to false, and sharePosition falls back to 0 (Bundle.getInt's
     * default), not the field's initial -1.
     */
    final override fun onRestoreState(savedInstanceState: Bundle) {
        val name = javaClass.simpleName
        selectMode = savedInstanceState.getBoolean("${name}key-in-select-mode", false)
        showZoom = savedInstanceState.getBoolean("${name}key-show-zoom", false)
        sharePosition = savedInstanceState.getInt("${name}key-share-position")
        showSetPinFragment = savedInstanceState.getBoolean("${name}key-show-set-pin-fragment")
    }

    final override fun isPicker(): Boolean = showZoom

    @CallSuper
    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        selectBottomBar.updateButtonStates(selectedItems)
    }

    /**
     * Copies the current selection into selectedItems2 first, so that the code-2 result works on
     * the same items. Below API level R the deleting title is set on the progress dialog, and the
     * view model is called directly: refreshMediaItems when quickly is true, updateMediaItems
     * otherwise.
     */
    fun deleteSelected(quickly: Boolean) {
        selectedItems2.run {
            clear()
            addAll(selectedItems)
            when {
                ApiLevelUtil.isAtLeastR() -> {
                    if (quickly) {
                        j0_2.d0(this@BaseControlMediaFragment, this@run)
                    } else {
                        // the result arrives in onActivityResult with request code 2
                        j0_2.j(
                            this@BaseControlMediaFragment,
                            this@run,
                            2
                        )
                    }
                }
                else -> {
                    progressDialog.setTitleText(R.string.fenvaro_waiting_deleting)
                    if (quickly) {
                        GalleryViewModel.refreshMediaItems(viewModel, this@run)
                    } else {
                        GalleryViewModel.updateMediaItems(viewModel, this@run)
                    }
                }
            }
        }
    }

    /**
     * Wired into the bottom bar in onContentViewCreated; override it to supply another handler.
     */
    open fun getBottomBarCallback(): BaseActionHandler = collageCallback

    @CallSuper
    override fun notifySelectModeChanged(isActive: Boolean) {
        super.notifySelectModeChanged(isActive)
        selectMode = isActive
        showZoom = isActive
        // selectBottomBar must already be set here, so this may only run after the view has been
        // created.
        selectBottomBar.visibility = if (isActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Records the position and view even when the item is not a MediaItem; only MediaItem rows
     * open the detail screen.
     */
    final override fun onItemClicked(position: Int, view: View) {
        sharePosition = position
        currentView = view
        activity?.apply {
            when (val mediaItem = adapter.getItemAt(position)) {
                is MediaItem -> {
                    // Pauses Glide loads for this fragment and its child fragments while the
                    // detail activity opens.
                    Glide.with(this@BaseControlMediaFragment).pauseRequestsRecursive()
                    val intent = Intent(this, mediaCallback.getActivityClass())
                    prepareDetail(mediaItem)
                    saveDetailPosition(position)
                    val fromFragment = this@BaseControlMediaFragment::class.simpleName
                    // When arguments exist, the item and the source fragment name are written into
                    // that bundle, whose entries are then copied into the intent.
                    val extras = arguments ?: Bundle()
                    extras.putParcelable("args-items", mediaItem)
                    extras.putString("args-from-fragment", fromFragment)

                    intent.putExtras(extras)
                    // The item's id as a string is the shared-element transition name, so the
                    // detail screen has to use the same name to animate from the clicked view.
                    val pair = androidx.core.util.Pair<View, String>(view, mediaItem.id.toString())
                    val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair)
                    // request code 1: media detail screen
                    this@BaseControlMediaFragment.startActivityForResult(intent, 1, options.toBundle())

                    // Runs in the view model's scope, so it is not tied to this fragment's view
                    // lifecycle.
                    viewModel.viewModelScope.launch { viewModel.processMediaItem(mediaItem) }

                    // the gallery callback is looked up, nothing further is done with it here
                    val callbackHolder = z_2.i()
                    if (callbackHolder != null) {
                        callbackHolder.cGalleryCallback
                        applicationContext
                    }
                }
            }
        }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled picker or a refused request, is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            selectedItems2.run {
                when (requestCode) {
                    // delete confirmed
                    2 -> {
                        GalleryViewModel.updateMediaItems(viewModel, this@run)
                        postUpdate()
                    }
                    // From API level R the copy is made before the insert is launched, so later
                    // changes to selectedItems2 do not reach the running job; postUpdate runs on
                    // every API level.
                    4 -> {
                        if (ApiLevelUtil.isAtLeastR()) {
                            val items = ArrayList(this@run)
                            viewModel.viewModelScope.launch { InsertMediaItemsJob(viewModel, items).run() }
                        }
                        postUpdate()
                    }
                    5 -> {
                        // Passes a fresh copy, as case 4 does.
                        viewModel.loadMediaItemsJob(ArrayList(this@run))
                        postUpdate()
                    }
                    // move confirmed
                    8 -> {
                        // Does nothing if no album was stored by code 9 beforehand, for example
                        // after recreation, since targetAlbum is not saved.
                        targetAlbum?.let { album ->
                            viewModel.updateAlbumItem(album, this, altEditorView)
                            postUpdate()
                        }

                    }

                    // album picked for moving
                    9 -> {
                        // Null data or a missing extra leaves the move unstarted; otherwise the
                        // album is stored and the selection copied before the request.
                        data?.getParcelableExtra<AlbumItem>("key-result-pick-album")?.apply {
                            this@BaseControlMediaFragment.targetAlbum = this
                            progressDialog.setTitleText(R.string.fenvaro_waiting_moving)
                            selectedItems2.run {
                                clear()
                                addAll(selectedItems)
                                when {
                                    ApiLevelUtil.isAtLeastR() -> {
                                        // The request uses code 8, so a granted result continues
                                        // in that branch with targetAlbum; a RuntimeException is
                                        // only logged, and the move does not happen.
                                        try {
                                            j0_2.H(
                                                this@BaseControlMediaFragment,
                                                this@run,
                                                8
                                            )
                                        } catch (exc: RuntimeException) {
                                            Log.e(
                                                "BaseControlMediaFragment",
                                                "Request modify permission failed: $exc"
                                            )
                                        }
                                    }
                                    else -> {
                                        // Below API level R the move starts at once, with no
                                        // second result.
                                        viewModel.updateAlbumItem(
                                            this@apply,
                                            this@run,
                                            altEditorView
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // album picked for copying
                    16 -> {
                        data?.getParcelableExtra<AlbumItem>("key-result-pick-album")?.apply {
                            progressDialog.setTitleText(R.string.fenvaro_waiting_copying)
                            // The copy uses the live selectedItems rather than the copy in
                            // selectedItems2.
                            viewModel.addMediaToAlbumJob(
                                this@apply,
                                this@BaseControlMediaFragment.selectedItems
                            )
                        }
                    }
                }
            }

        }

    }

    final override fun isSelectModeEnabled(): Boolean = selectMode

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the host activity, then this fragment; otherwise it keeps the current value,
        // which is the DetailActivityProvider created with the field unless an earlier attach
        // replaced it.
        mediaCallback = if (activity is MediaFragmentCallback) {
            activity as MediaFragmentCallback
        } else if (this is MediaFragmentCallback) {
            this
        } else {
            mediaCallback
        }
    }


    /**
     * Opens the album picker; the requestCode picks the branch on return, where 9 means move and
     * 16 means copy.
     */
    fun pickAlbum(requestCode: Int) {
        val intent = Intent(requireContext(), GalleryPickerActivity::class.java)
        // True only when no selected item is an ImageItem, so an empty selection also gives true.
        // Example: two non-image items give true, and adding one image gives false.
        var supportMoviesDir = selectedItems.all { it !is ImageItem }
        // A copy of the arguments bundle is changed, including removal of
        // key-album-name.
        val extras = arguments?.let { Bundle(it) } ?: Bundle()
        extras.run {
            putBoolean("supportMoviesDir", supportMoviesDir)
            putBoolean("key-select-album", true)
            remove("key-album-name")
            intent.putExtras(this)
        }
        startActivityForResult(intent, requestCode)
    }

    final override fun isScrollBarEnabled(): Boolean = true

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments or the keys are missing, the recycler check defaults to false and the
        // collage button to true; showCollageButton reaches the bottom bar in
        // onContentViewCreated.
        arguments?.apply {
            showRecyclerCheck = getBoolean("key-show-recycler_check", false)
            showCollageButton = getBoolean("key-show-collage-btn", true)
        }
    }

    companion object {
        /**
         * Value that launchMode starts with.
         */
        const val DEFAULT_MODE = 0
    }
}
