package com.fenvaro.photos.gallery.common.lib.ui.album

import album.state.AlbumData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.s0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumAdapter
import app.mediadetail.ProgressDialog
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.RecycleBinChildFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.sort.SortManager
import sweet.selfie.beauty.camera.ar.R

/**
 * Base of the album list screens: the albums in a grid, opening an album, and select mode (long press) for the
 * album actions; subclasses give the layout and the view model that loads the albums.
 */
abstract class AlbumListFragment : Fragment() {
    val viewModel: GalleryViewModel by activityViewModels()
    lateinit var adapter: AlbumAdapter
    lateinit var progressDialog: ProgressDialog
    @JvmField var selectMode = false
    @JvmField val selectAlbums = ArrayList<AlbumItem>()
    @JvmField val albums = ArrayList<AlbumItem>()
    @JvmField val renameItems = ArrayList<MediaItem>()
    @JvmField var clickAlbumItem: AlbumItem? = null
    @JvmField var showInterstitialAd = false
    @JvmField var albumSetPin = false
    @JvmField var renameAlbumName: String? = null
    @JvmField var albumTotalCount = 0
    @JvmField var sortEnabled = false
    val isSortEnabled get() = sortEnabled
    /** The recycle-bin choice of the delete dialog, from the same argument the media screens read. */
    val showRecyclerCheck get() = arguments?.getBoolean("key-show-recycler_check", false) ?: false
    var sortManager = SortManager()
    val selectCallback = CallbackRouter(0, this)
    val sortCallback = AlbumFragmentCallbacks(this)
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = changeSelectState(false)
    }

    abstract fun getLayoutId(): Int

    abstract fun getDefaultSpanCount(): Int

    abstract fun getAlbumsLiveData(): s0_2<Any?>

    /** Reloads the albums in the given order. */
    abstract fun sortAlbums(sortManager: SortManager)

    open fun setupViews(view: View) {}

    open fun onSelectModeChanged(selecting: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(view.context)
        adapter = AlbumAdapter(layoutInflater, selectCallback)
        val recyclerView: RecyclerView = view.findViewById(R.id.album_recycler_view)
        recyclerView.layoutManager = GridLayoutManager(view.context, 12).apply {
            spanSizeLookup = AlbumSpanSizeLookup(adapter, 3)
        }
        recyclerView.adapter = adapter
        val onAlbums = SelectionUpdateCallback(this)
        getAlbumsLiveData().observe(viewLifecycleOwner) { if (it is AlbumData) onAlbums(it) }
        val onProgress = ProgressUpdateCallback(this)
        viewModel.progress.observe(viewLifecycleOwner) { onProgress(it) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setupViews(view)
        sortAlbums(sortManager)
    }

    /** Opens the album's items over the list; the recycle bin and the private vault have their own screens. */
    fun openAlbumDetail(album: AlbumItem) {
        val fragment = when (album.albumType) {
            4 -> RecycleBinChildFragment()
            8 -> PrivateChildFragment()
            else -> AlbumChildFragment()
        }
        fragment.arguments = Bundle(arguments ?: Bundle()).apply { putParcelable("key-album-item", album) }
        val activity = activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.child_fragment_container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    fun changeSelectState(selecting: Boolean) {
        selectMode = selecting
        if (!selecting) selectAlbums.clear()
        backPressedCallback.isEnabled = selecting
        onSelectModeChanged(selecting)
        updateSelectionUi()
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** Shows how many albums are selected in the activity title while selecting. */
    fun updateSelectionUi() {
        if (selectMode) activity?.title = "${selectAlbums.size}/$albumTotalCount"
    }

    /** Selects every album that can be selected. */
    fun selectAll() {
        selectAlbums.clear()
        selectAlbums.addAll(albums.filter { it.selectable })
        updateSelectionUi()
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** Clears the selection and stays in select mode. */
    fun refreshAlbums() {
        selectAlbums.clear()
        updateSelectionUi()
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** Reloads the albums after a batch operation finished. */
    fun scheduleRefresh() {
        if (selectMode) changeSelectState(false)
        sortAlbums(sortManager)
    }
}
