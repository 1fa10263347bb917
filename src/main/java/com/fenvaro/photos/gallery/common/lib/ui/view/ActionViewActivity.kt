/*
 * Shows the media item named by the launching intent's data URI and MIME type in a detail screen.
 * onCreate stores the URI and type and asks viewModel3 to query them. Each query result is a pair
 * of position and item list, and it is copied into SelectionEvents. The first result of an
 * instance adds the detail fragment. A MemoryUpdatedEvent queries again using the current item's
 * URI, and onDestroy clears the shared state unless the activity is being recreated.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import reflect.CoroutineUtils as EventBusUtils
import com.fenvaro.photos.gallery.common.lib.viewmodel.BaseViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.queryMediaUri
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import event.MemoryUpdatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selection.SelectionEvents
import sweet.selfie.beauty.camera.ar.R

/**
 * 第三方调用的Activity容器
 */
class ActionViewActivity : BaseDetailActivity() {
    /**
     * Scoped to this activity. Its liveData carries (position, items) pairs produced by
     * queryMediaUri.
     */
    private val viewModel3: BaseViewModel by viewModels()

    /**
     * Stops the detail fragment from being added more than once per activity instance.
     */
    private var dataLoaded = false
    private var dataUri: Uri? = null
    private var mimeType: String? = null

    override fun createFragment(bundle: Bundle?): BaseDetailFragment {
        // Returns a CameraDetailFragment whatever the bundle holds.
        return CameraDetailFragment()
    }

    override fun isDarkTheme() = super.isDarkTheme()

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) R.style.CGallery_Detail_Dark else R.style.CGallery_Detail_Light)
    }

    /**
     * 加载MediaUri数据
     */
    fun loadMediaUri() {
        // Nothing is queried when there is no URI. The MIME type may be null.
        dataUri?.let { uri ->
            viewModel3.queryMediaUri(uri, mimeType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the detail fragment after the base class handles it.
        detailFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndRequestPermissions()
        EventBusUtils.register(this)

        dataUri = intent.data
        mimeType = intent.type
        loadMediaUri()
        viewModel3.liveData.observe(this) { pair ->
            val position = if (pair.first < 0) 0 else pair.first
            SelectionEvents.detailItems.value = pair.second
            SelectionEvents.detailPosition.value = position
            // The detail fragment is added once (after recreation the restored one stays). Later
            // results, such as those after memory updates, only refresh the shared selection lists.
            if (!dataLoaded && !detailFragment.isAdded) {
                dataLoaded = true
                addDetailFragment()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Unless recreated for a configuration change, clears the shared result and selection
        // index so a later instance does not start from this one's data.
        if (!isChangingConfigurations) {
            viewModel3.liveData.value = Pair(0, emptyList())
            SelectionEvents.detailPosition.value = -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdated(event: MemoryUpdatedEvent) {
        // Keeps the previous URI and type when there is no current item, so the reload repeats the
        // last query.
        detailFragment.currentItem?.let { mediaItem ->
            dataUri = mediaItem.uri
            mimeType = mediaItem.mimeType
        }
        loadMediaUri()
    }
}
