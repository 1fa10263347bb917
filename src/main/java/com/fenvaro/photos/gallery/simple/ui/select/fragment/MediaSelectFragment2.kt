/*
 * Runs a media picker grid on top of BaseMediaFragment. It asks GalleryViewModel to load the
 * chosen album and shows the result in a MediaPickerAdapter. Selection is capped at
 * maxSelectCount3, and 4K video is rejected when containsVideo4K is off. Its settings go into the
 * saved-state Bundle and come back from it under keys prefixed by the runtime class name. Request
 * codes chain the image flow: a permission answer (22) may lead to the settings page (24), and a
 * result under 23 either goes to the media scanner or has its pending Uri deleted, with
 * cameraImagePath and cameraImageUri carrying the file from one step to the next.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import permission.PermissionUtils
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.gallery.dispatch.MediaAdapterBase
import app.mediadetail.ConfirmDialog
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import app.holder.SourceHolder
import gallery.adapter.MediaAdapter
import picker.adapter.MediaPickerAdapter
import com.fenvaro.photos.util.ApiLevelUtil
import reflect.CoroutineUtils
import selection.SelectionEvents
import sweet.selfie.beauty.camera.ar.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Open so subclasses can override isSampleMode and isSingleSelect; a subclass also saves its state
 * under its own class-name prefix.
 */
open class MediaSelectFragment2 : BaseMediaFragment(){
    /**
     * Passed to every loadMedia call and kept across saved state; containsSample also feeds
     * isSampleMode.
     */
    var containsCameraButton: Boolean = false
    var containsSample:Boolean = false
    var isMultiSelect: Boolean = false

    override fun canSelect(mediaItem: MediaItem): Boolean {
        // Only videos are checked, and only when containsVideo4K is false: a 3840x2160 or
        // 2160x3840 video is refused with a toast, while 1920x1080 passes. Images are always
        // accepted.
        if (!containsVideo4K && mediaItem is VideoItem &&
            Math.max(mediaItem.width, mediaItem.height) >= 3840)
        {
            Toast.makeText(
                requireContext(),
                R.string.video_editor_import_video_failed_content,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    var albumItem: AlbumItem? = null
    /**
     * Set from albumItem in onActivityCreated; previousMediaType is set from mediaType at the same
     * point.
     */
    var previousAlbumItem: AlbumItem? = null
    var cameraImagePath: String? = null
    var cameraImageUri: Uri? = null
    /**
     * Selection limit reported through getMaxSelectCount; a value of 1 makes isSingleSelect true
     * and is one of the three conditions for sample mode.
     */
    var maxSelectCount3 = 9
    override fun getMaxSelectCount(): Int {
        return maxSelectCount3
    }

    /**
     * Defaults to true, so 4K videos are accepted unless a caller turns this off.
     */
    var containsVideo4K = true
    /**
     * Passed to loadMedia; sample mode needs the value 2.
     */
    var mediaType = 1
    var previousMediaType = 1
    val viewModel by viewModels<GalleryViewModel>()
    override fun reloadData() {
        // requestFullData is true only when ApiLevelUtil.isSupported() holds and
        // PermissionUtils.isGranted(context, false) returns false; every other loading option
        // comes straight from this fragment's fields.
        val requestFullData = ApiLevelUtil.isSupported() && !PermissionUtils.isGranted(requireContext(), false)
        viewModel.loadMedia(
            albumItem,
            mediaType,
            maxSelectCount,
            columnCount,
            containsCameraButton,
            sampleItems,
            isMultiSelect,
            requestFullData
        )
    }

    /**
     * saveDetailPosition binary-searches this list, so it must stay sorted by
     * MediaItem.COMPARATOR.
     */
    var mediaItems: List<MediaItem> = emptyList()
    /**
     * Refilled in onActivityCreated when sample mode holds, then passed to each loadMedia call.
     */
    val sampleItems = ArrayList<MediaItem>()
    override fun shouldRefreshAllOnChange(): Boolean {
        return true
    }

    override fun releaseAdapter() {
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // Falls back to 0 with no layout manager. With first 4 and last 10, items 4 through 10 are
        // rebound.
        val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        adapter.notifyItemRangeChanged(
            firstPosition,
            lastPosition - firstPosition + 1
        )
    }

    open fun isSampleMode():Boolean{
        // True only when samples are allowed, mediaType is 2 and exactly one item may be selected.
        return containsSample && mediaType == 2 && maxSelectCount3 == 1
    }

    override fun onResume() {
        super.onResume()
        CoroutineUtils.register(this);
    }

    open fun isSingleSelect():Boolean{
        return maxSelectCount3 == 1
    }

    override fun prepareDetail(item: MediaItem?) {
        // Publishes the whole mediaItems list for the detail view; the given item is not used.
        SelectionEvents.detailItems.value = mediaItems
    }

    override fun saveDetailPosition(position: Int) {
        // Maps an adapter position to an index in mediaItems. If the adapter item is a MediaItem,
        // its index comes from the binary search. Otherwise the adapter position is kept as it is.
        // A miss gives a negative index, and any value outside the list becomes 0: with five
        // items, both -3 and 7 post 0.
        var scrollPosition = position
        (adapter.getItemAt(position) as? MediaItem)?.also {
            scrollPosition = Collections.binarySearch(
                mediaItems, it, MediaItem.COMPARATOR
            )
        }
        if (scrollPosition < 0 || scrollPosition >= mediaItems.size) {
            scrollPosition = 0
        }
        SelectionEvents.scrollPosition.value = scrollPosition
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_list
    }

    override fun getDefaultColumnCount(): Int {
        return 3
    }

    override fun getTransitionMode(): Int {
        return -1
    }

    override fun isPicker(): Boolean {
        return true
    }

    override fun isDetailEnabled(): Boolean {
        return false
    }

    override fun isSelectModeEnabled(): Boolean {
        return true
    }

    override fun createAdapter(): MediaAdapter {
        return MediaPickerAdapter(
            layoutInflater, actionCallback, pickerListener,
        pickerListener2,
            DisableLoadingAction(this)
        )
    }
    override fun getScaleListener():MediaAdapterBase?{
        return null
    }

    override fun initViews() {
        // The observer is bound to the view lifecycle, so it stops receiving grid data once the
        // view is destroyed.
        viewModel.mediaGridLiveData.observe(viewLifecycleOwner, Observer(AlbumStateObserver(this)))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only answers to launchPermissionRequest are handled; other request codes do nothing
        // here.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            val activity = activity
            if (activity != null) {
                val rationales = ArrayList<String>()
                val denyPermissions = ArrayList<String>()
                // Each denied permission is sorted. If the system would still show a rationale, it
                // goes to rationales. Otherwise it was denied with no further prompt and goes to
                // denyPermissions.
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, permissions[i]
                            )
                        ) {
                            rationales.add(permissions[i])
                        } else {
                            denyPermissions.add(permissions[i])
                        }
                    }
                }
                // Any permanently denied permission opens a non-cancelable dialog whose listener
                // runs CameraModeAction. If nothing was denied and results are non-empty, all were
                // granted, and a non-null pair from j0_2.M fills cameraImagePath and
                // cameraImageUri. Rationale-only denials end with nothing done.
                if (denyPermissions.size > 0) {
                    val cameraModeAction = CameraModeAction(this, activity)
                    ConfirmDialog(activity, 0).also {
                        it.setContentText(R.string.permission_need_camera)
                        it.setCancelable(false)
                        it.listener = SourceHolder(cameraModeAction, 3)
                    }.show()
                } else if (rationales.size <= 0 && grantResults.isNotEmpty()) {
                    androidx.work.impl.j0_2.M(this)?.let {
                        cameraImagePath = it.first
                        cameraImageUri = it.second
                    }
                }
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val prefix = javaClass.simpleName
        // The prefix comes from the runtime class, so onRestoreState must build keys the same way
        // to read these values back.
        outState.putInt(prefix + KEY_MAX_SELECT_COUNT, maxSelectCount3)
        outState.putBoolean(prefix + KEY_CONTAIN_VIDEO_4K, containsVideo4K)
        outState.putParcelable(prefix + KEY_ALBUM_ITEM, albumItem)
        outState.putInt(prefix + KEY_MEDIA_TYPE, mediaType)
        outState.putBoolean(prefix+ KEY_CONTAIN_CAMERA_BTN, containsCameraButton)
        outState.putBoolean(prefix+ KEY_CONTAIN_SAMPLE, containsSample)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        val prefix = javaClass.simpleName
        // A missing key gives the Bundle default (0, false or null), not the field defaults of 9,
        // true and 1.
        maxSelectCount3 = savedInstanceState.getInt(prefix + KEY_MAX_SELECT_COUNT)
        containsVideo4K = savedInstanceState.getBoolean(prefix + KEY_CONTAIN_VIDEO_4K)
        albumItem = savedInstanceState.getParcelable(prefix + KEY_ALBUM_ITEM)
        mediaType = savedInstanceState.getInt(prefix + KEY_MEDIA_TYPE)
        containsCameraButton = savedInstanceState.getBoolean(prefix + KEY_CONTAIN_CAMERA_BTN)
        containsSample = savedInstanceState.getBoolean(prefix + KEY_CONTAIN_SAMPLE)
    }

    /**
     * Dialog listener that opens this app's details page in system settings and waits for code 24.
     * The fragment is held only weakly, so once it is gone the click does nothing.
     */
    private class CameraModeAction(
        fragment: MediaSelectFragment2,
        private val activity: Activity
    ) : Function0<Unit> {
        private val weakReference: WeakReference<MediaSelectFragment2> =
            WeakReference(fragment)

        override fun invoke() {
            val fragment = weakReference.get() ?: return
            // Opens the app settings page; the result is handled in onActivityResult
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
            )
            fragment.startActivityForResult(intent, REQUEST_CAMERA_PERMISSIONS2)
        }
    }

    /**
     * Runs after the user returns from settings with CAMERA granted. If the weakly held fragment
     * still exists, a non-null pair from j0_2.M is stored in cameraImagePath and cameraImageUri.
     */
    private class PendingUriCapture(fragment: MediaSelectFragment2) :
        Function0<Unit> {
        private val weakReference: WeakReference<MediaSelectFragment2> =
            WeakReference(fragment)

        override fun invoke() {
            val fragment = weakReference.get() ?: return
            fragment.run {
                androidx.work.impl.j0_2.M(this)?.also {
                    cameraImagePath = it.first
                    cameraImageUri = it.second
                }
            }
        }
    }


    /** Asks for the permissions; the answer comes back to onRequestPermissionsResult with code 22. */
    fun launchPermissionRequest(permissions: Array<String>) = requestPermissions(permissions, REQUEST_CAMERA_PERMISSIONS)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // cameraImagePath, cameraImageUri and an attached context are all required; if any is null
        // the result is ignored and nothing is deleted.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            cameraImagePath?.also { filePath ->
                cameraImageUri?.also { uri ->
                    val file = File(filePath)
                    context?.also { context ->
                        var shouldDelete = false
                        // A success code with the file on disk sends the path to the media scanner
                        // as image/jpeg, reporting to MediaScanListener. A cancel or a missing
                        // file deletes the Uri's entry instead.
                        if (resultCode == Activity.RESULT_OK && file.exists()) {
                             MediaScannerConnection.scanFile(
                                context,
                                arrayOf(filePath),
                                arrayOf("image/jpeg"),
                                MediaScanListener(this)
                            )
                        } else {
                            shouldDelete = true
                        }
                        if (shouldDelete) {
                            try {
                                // A SecurityException from the delete is swallowed, so the result
                                // handling ends without error either way.
                                context.contentResolver.delete(uri, null, null)
                            } catch (e: SecurityException) {
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSIONS2) {
            // Back from the settings page: continue only once the camera permission is granted
            context?.also {
                // Only CAMERA is checked, against the current permission state; if it is still
                // denied the flow stops with no new prompt.
                val callback = PendingUriCapture(this)
                val permissions = arrayOf(Manifest.permission.CAMERA)
                val deniedPermissions = ArrayList<String>()
                val permission = permissions[0]
                if (ContextCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)
                }
                if (deniedPermissions.size == 0) {
                    callback.invoke()
                }
            }
        }
    }
    private val pickerListener2: PickerMediaCallbacks = PickerMediaCallbacks(this, 1)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // sampleItems is cleared before the samples are added, so each call refills it once. A
        // sample that is not a MediaItem throws ClassCastException.
        if(isSampleMode() && context!=null){
            // Samples come from the object z_2.i() returns; when that is null, sampleItems keeps
            // its earlier contents.
            val galleryConfig = com.google.android.gms.internal.consent_sdk.z_2.i()
            if (galleryConfig != null) {
                val samples = galleryConfig.cGalleryCallback.sampleItems
                sampleItems.clear()
                sampleItems.addAll(samples.map { it as MediaItem })
            }
        }
        // Records the album and type current at this point as the previous values.
        previousAlbumItem = albumItem
        previousMediaType = mediaType
    }
    companion object {
        @JvmField
        val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )
        /**
         * Codes 22, 23 and 24 tell apart the permission answer, the image result and the return
         * from settings in the two result callbacks.
         */
        private const val REQUEST_CAMERA_PERMISSIONS = 22
        private const val REQUEST_IMAGE_CAPTURE = 23
        private const val REQUEST_CAMERA_PERMISSIONS2 = 24
        /**
         * Key suffixes; each is used after the class's simple name in both save and restore.
         */
        private const val KEY_MAX_SELECT_COUNT = "key-max-select-count"
        private const val KEY_CONTAIN_VIDEO_4K = "key-contain-video-4K"
        private const val KEY_ALBUM_ITEM = "key-album-item"
        private const val KEY_MEDIA_TYPE = "key-media-type"
        private const val KEY_CONTAIN_CAMERA_BTN = "key-contain-camera-btn"
        private const val KEY_CONTAIN_SAMPLE = "key-contain-sample"
    }

}
