/*
 * Re-sorts the album list off the fragment's lifecycle scope. The shared manager is fetched on the
 * IO dispatcher. The page is queried with the chosen SortManager, handed to the view model's
 * countAlbums and then set on albumsLiveData, which getAlbumsLiveData gives the base list to
 * observe.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import android.app.Application
import album.state.AlbumData
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.queryPage
import com.fenvaro.photos.gallery.data.sort.SortManager
import com.fenvaro.photos.gallery.viewmodel.AlbumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sweet.selfie.beauty.camera.ar.R

/** The folders collapsed into the "other albums" entry (album mode 2), as an album list of their own. */
class MoreAlbumFragment : AlbumListFragment() {
    private val albumViewModel: AlbumViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_album

    override fun getDefaultSpanCount() = 9

    override fun getAlbumsLiveData(): MutableLiveData<Any?> = albumViewModel.albumsLiveData

    override fun sortAlbums(sortManager: SortManager) {
        // Read before the launch, so a detached fragment fails here at once and the coroutine
        // holds only the application.
        val application = requireContext().applicationContext as Application
        lifecycleScope.launch {
            // The first call builds the app's one MediaDataManager, so it is kept off the main
            // thread.
            val data = withContext(Dispatchers.IO) { GalleryManagerInitializer(application) }
            // While the manager is still preloading, the sort does nothing and the list keeps its
            // previous value.
            if (data.isDataPreloading) return@launch
            val list = data.queryPage(2, 1, sortManager)
            val albumData = AlbumData(list)
            // countAlbums gets the list and albumData before the value is set, so observers see
            // the data after counting.
            albumViewModel.countAlbums(list, albumData)
            albumViewModel.albumsLiveData.value = albumData
        }
    }
}
