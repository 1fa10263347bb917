package com.fenvaro.photos.gallery.common.lib.ui.album

import album.state.AlbumData
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumAdapter
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.mediadetail.ProgressDialog
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.RecycleBinChildFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.renameAlbum
import com.fenvaro.photos.gallery.data.AlbumMediaCoroutine
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.sort.SortManager
import event.MemoryUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reflect.CoroutineUtils
import sweet.selfie.beauty.camera.ar.R

/**
 * Base of the album list screens: the albums in a grid, opening an album, and select mode (long press) for the
 * album actions; subclasses give the layout and the view model that loads the albums.
 */
abstract class AlbumListFragment : Fragment() {
    val viewModel: GalleryViewModel by activityViewModels()
    lateinit var adapter: AlbumAdapter
    lateinit var progressDialog: ProgressDialog
    /** The rename / delete / pin bar shown while albums are selected. */
    lateinit var selectAlbumBar: SelectAlbumControlBar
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

    abstract fun getAlbumsLiveData(): MutableLiveData<Any?>

    /** Reloads the albums in the given order. */
    abstract fun sortAlbums(sortManager: SortManager)

    open fun setupViews(view: View) {}

    /** Shows the album actions bar and tells the host activity, whose top bar counts the selection. */
    open fun onSelectModeChanged(selecting: Boolean) {
        selectAlbumBar.visibility = if (selecting) View.VISIBLE else View.GONE
        EventBus.getDefault().post(SelectModeEvent(selecting))
    }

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
        selectAlbumBar = view.findViewById(R.id.select_album_control_bar)
        selectAlbumBar.mCallback = sortCallback
        selectAlbumBar.visibility = View.GONE
        val onAlbums = SelectionUpdateCallback(this)
        getAlbumsLiveData().observe(viewLifecycleOwner) { if (it is AlbumData) onAlbums(it) }
        val onProgress = ProgressUpdateCallback(this)
        viewModel.progress.observe(viewLifecycleOwner) { onProgress(it) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setupViews(view)
        sortAlbums(sortManager)
        CoroutineUtils.register(this)
    }

    override fun onDestroyView() {
        CoroutineUtils.unregister(this)
        super.onDestroyView()
    }

    /**
     * From R on the album actions wait for the system's answer (AlbumDetailTask): 2 the selected albums' items may be binned,
     * 6 the album's items may be moved into the renamed folder. Each then does what the bar does below R.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2 -> viewModel.viewModelScope.launch {
                val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }
                val items = ArrayList<MediaItem>()
                albums.forEach { items.addAll(withContext(Dispatchers.IO) { AlbumMediaCoroutine(manager, it) }) }
                progressDialog.setTitleText(R.string.fenvaro_waiting_deleting)
                GalleryViewModel.updateMediaItems(viewModel, items)
            }
            6 -> {
                val album = albums.firstOrNull() ?: return
                val name = renameAlbumName ?: return
                progressDialog.setTitleText(R.string.cgallery_album_renaming)
                viewModel.viewModelScope.launch { viewModel.renameAlbum(album, name, viewModel.dataState) }
            }
        }
    }

    /** The index changed (items added, moved, binned, an album pinned): the albums are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        if (!selectMode) sortAlbums(sortManager)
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

    /** Shows how many albums are selected in the activity title and its select bar while selecting. */
    fun updateSelectionUi() {
        if (!selectMode) return
        activity?.title = "${selectAlbums.size}/$albumTotalCount"
        EventBus.getDefault().post(SelectSizeChangeEvent(selectAlbums.size, selectAlbums.size == albumTotalCount))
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
