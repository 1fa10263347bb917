/*
 * Album-list screen backed by the activity-scoped AlbumViewModel: albums come from its live data,
 * and a sort request reloads the list. A banner is shown in gallery_bannerAd only when the host
 * sets mLaunchedFromActivity before views are set up. The banner container is emptied and released
 * when the view is destroyed.
 */
package com.fenvaro.photos.gallery.album

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.viewmodel.loadAlbumList
import com.fenvaro.photos.gallery.viewmodel.AlbumViewModel
import com.google.android.gms.internal.measurement.e1_2
import app.serial.ContextUtils
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.data.sort.SortManager
import sweet.selfie.beauty.camera.ar.R

class AlbumFragment : AlbumListFragment() {
    /**
     * Read only in setupViews, so it must be set before the fragment's views are created, or no
     * banner is shown.
     */
    var mLaunchedFromActivity = false
    /**
     * activityViewModels gives every fragment of the same activity the same AlbumViewModel
     * instance.
     */
    private val mViewModel: AlbumViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_album
    }
    override fun getDefaultSpanCount(): Int {
        return 9
    }
    override fun getAlbumsLiveData(): MutableLiveData<Any?> = mViewModel.albumsLiveData
    private lateinit var mBannerAdLayout: FrameLayout
    override fun setupViews(view: View) {
        mBannerAdLayout = view.findViewById(R.id.gallery_bannerAd)
        if (mLaunchedFromActivity) {
            val application = ContextUtils.getApplication(view.getContext())
            if (application != null) {
                DetailHelper.getAdsHelper(application).showBanner(view.getContext(), mBannerAdLayout)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mBannerAdLayout is lateinit, so this relies on setupViews having run for this view.
        mBannerAdLayout.removeAllViews()
        // The fragment may already be detached here; with a null context the banner release is
        // skipped.
        val context = context
        if (context != null) {
            val application = ContextUtils.getApplication(context)
            if (application != null) {
                DetailHelper.getAdsHelper(application).releaseBanner(mBannerAdLayout)
            }
        }
    }

    override fun sortAlbums(sortManager: SortManager) {
        // Sorting is handled by reloading the album list through the view model.
        mViewModel.loadAlbumList()
    }
}
