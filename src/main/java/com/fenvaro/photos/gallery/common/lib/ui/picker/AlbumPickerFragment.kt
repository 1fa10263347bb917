/*
 * Reads its mode, album name and media type from the arguments, then loads albums through
 * LoadMediaTypeJob. AlbumListObserver and ProgressStateObserver drive the list and the progress
 * dialog. When a MediaPickerFragment is attached as a child, its selection is observed into
 * selectedCount, and back or cancel pops it again through closeChild. OK is hidden in select-album
 * mode, is enabled only while selectedItems is non-empty, and opens the copy/move choice.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumAdapter
import app.mediadetail.ProgressDialog
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.LoadMediaTypeJob
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/**
 * Album list of GalleryPickerActivity. With "key-select-album" a click returns the album; otherwise the album's
 * media open in a MediaPickerFragment and the selection is copied or moved into the new album "key-album-name".
 */
class AlbumPickerFragment : Fragment() {
    val viewModel: GalleryViewModel by viewModels()
    /**
     * Target album name from "key-album-name"; null when the argument is absent.
     */
    @JvmField var albumName: String? = null
    @JvmField var selectAlbumOnly = false
    @JvmField var mediaType = 0
    @JvmField var selectedAlbum: AlbumItem? = null
    @JvmField var showChild = false
    @JvmField var pending = false
    @JvmField val selectedItems = ArrayList<MediaItem>()
    @JvmField val pendingItems = ArrayList<MediaItem>()
    /**
     * Handed to MediaListObserver, which receives each selection the child posts.
     */
    @JvmField val selectedCount = MutableLiveData<Int>()
    lateinit var mPickerListFragment: MediaPickerFragment
    lateinit var mAlbumAdapter: AlbumAdapter
    lateinit var mProgressDialog: ProgressDialog
    lateinit var mTitle: TextView
    lateinit var mCancelBtn: ImageView
    private lateinit var okButton: Button

    /**
     * Created disabled and disabled again by closeChild, so back only reaches closeChild while it
     * is enabled.
     */
    @JvmField val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeChild()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            albumName = it.getString("key-album-name")
            selectAlbumOnly = it.getBoolean("key-select-album", false)
            // Defaults to 1 when the argument is absent.
            mediaType = it.getInt("args-media-type", 1)
        }
        // Registered with this fragment as owner, so the dispatcher drops it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_album_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mTitle = view.findViewById(R.id.picker_title)
        mTitle.setText(R.string.cgallery_picker_title)
        mCancelBtn = view.findViewById(R.id.picker_cancel)
        mCancelBtn.setImageResource(R.drawable.common_ic_cancel)
        // With a media list open, cancel goes back to the albums; otherwise it finishes the
        // activity.
        mCancelBtn.setOnClickListener { if (showChild) closeChild() else activity?.finish() }
        okButton = view.findViewById(R.id.picker_ok)
        okButton.setOnClickListener { showCopyDialog() }
        mProgressDialog = ProgressDialog(requireContext())
        mAlbumAdapter = AlbumAdapter(layoutInflater, CallbackRouter(1, this))
        view.findViewById<RecyclerView>(R.id.album_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAlbumAdapter
        }
        // Runs on every child attach: each child goes through PickerListFragmentAttachAction, and
        // only a MediaPickerFragment also has its selection observed.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            PickerListFragmentAttachAction(this).invoke(child)
            if (child is MediaPickerFragment) {
                val observer = MediaListObserver(this, selectedCount)
                // Tied to this fragment's view lifecycle, not the child's; null values are
                // skipped.
                child.mediaViewModel.selectedMediaItems.observe(viewLifecycleOwner) { it?.let(observer) }
            }
        }
        val albums = AlbumListObserver(this)
        viewModel.albumListLiveData.observe(viewLifecycleOwner) { it?.let(albums) }
        val progress = ProgressStateObserver(this)
        viewModel.progressLiveData.observe(viewLifecycleOwner) { it?.let(progress) }
        // Called once here so the button matches the empty selection before anything is picked.
        updateOkButton()
        lifecycleScope.launch { LoadMediaTypeJob(viewModel, mediaType).run() }
    }

    fun n0(): Int = selectedItems.size

    fun updateOkButton() {
        okButton.visibility = if (selectAlbumOnly) View.GONE else View.VISIBLE
        // E.g. 0 selected disables it, 1 or more enables it; in select-album mode it stays hidden
        // either way.
        okButton.isEnabled = selectedItems.isNotEmpty()
    }

    private fun showCopyDialog() {
        // Nothing to copy or move, so no dialog.
        if (selectedItems.isEmpty()) return
        // The array order decides the index PickerDialogClickListener gets: 0 copy, 1 move.
        val items = arrayOf(getString(R.string.cgallery_picker_copy), getString(R.string.cgallery_picker_move))
        AlertDialog.Builder(requireContext())
            .setItems(items, PickerDialogClickListener(this, 0))
            .show()
    }

    /**
     * Does nothing when no child is shown; otherwise undoes the child state and restores the title
     * and cancel icon set in onViewCreated.
     */
    private fun closeChild() {
        if (!showChild) return
        showChild = false
        backPressedCallback.isEnabled = false
        childFragmentManager.popBackStack()
        mTitle.setText(R.string.cgallery_picker_title)
        mCancelBtn.setImageResource(R.drawable.common_ic_cancel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
