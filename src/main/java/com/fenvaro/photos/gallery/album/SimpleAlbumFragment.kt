/*
 * Album-list fragment without banner handling: it shares the activity-scoped AlbumViewModel, shows
 * its album live data in fragment_album with a default span count of 7, and answers a sort request
 * by reloading the list.
 */
package com.fenvaro.photos.gallery.album

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment
import com.fenvaro.photos.gallery.viewmodel.reloadAlbumList
import com.fenvaro.photos.gallery.viewmodel.AlbumViewModel
import com.google.android.gms.internal.measurement.e1_2
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.data.sort.SortManager
import sweet.selfie.beauty.camera.ar.R

class SimpleAlbumFragment : AlbumListFragment() {
    private val mViewModel: AlbumViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_album
    }
    override fun getDefaultSpanCount(): Int {
        return 7
    }

    override fun sortAlbums(sortManager: SortManager) {
        // This calls reloadAlbumList, where AlbumFragment calls loadAlbumList.
        mViewModel.reloadAlbumList()
    }

    override fun getAlbumsLiveData(): MutableLiveData<Any?> = mViewModel.albumsLiveData
}
