/*
 * Shows a grid of time or location groups held in the activity-shared GalleryViewModel and opens a
 * detail screen for the group the user picks. onViewCreated builds the grid and starts
 * loadAlbumsByType for locationType. Results arrive through updateResult, which refills items in
 * place for TimeMoreAdapter. Each MemoryUpdatedEvent starts the same load again. The event-bus
 * subscription and the banner ad last as long as the view: both begin in onViewCreated and end in
 * onDestroyView.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.viewmodel.loadAlbumsByType
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.j0_2
import reflect.CoroutineUtils as EventBusUtils
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.internal.measurement.f3_2
import app.serial.ContextUtils
import app.album.grid.AlbumItemDecoration
import event.MemoryUpdatedEvent
import util.CollectionUtils as GiftUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchItemClickListener
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R

class TimeLocationMoreFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares the instance and its latest
     * updateResult with the activity's other fragments, and it outlives this fragment's view.
     */
    private val viewModel: GalleryViewModel by activityViewModels()

    /**
     * Backing list for the adapter, which holds this same instance. It is mutated in place, never
     * reassigned, and openDetail indexes into it by adapter position.
     */
    val items = ArrayList<Any>()
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated before the first load. It is 0
     * when there is no saved state.
     */
    var locationType = DEFAULT_LOCATION_TYPE
    /**
     * Assigned in onViewCreated. onDestroyView reads it only when j0_2.C returns false, the same
     * condition under which the banner was shown.
     */
    private lateinit var mBannerAdLayout: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_time_location_more, container, false)
        // Consumes clicks so they do not reach the views underneath
        rootView.setOnClickListener { }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view registers again
        // without a duplicate subscription.
        EventBusUtils.unregister(this)
        context?.let { context ->
            if (!j0_2.C(context)) {
                ContextUtils.getApplication(context)?.let {
                    AdsHelper.getInstance(it).releaseBannerAd(mBannerAdLayout)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("key-time-location-type", locationType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored before the load below so the reloaded groups match the saved type.
        savedInstanceState?.let {
            locationType = it.getInt("key-time-location-type", DEFAULT_LOCATION_TYPE)
        }
        EventBusUtils.register(this)

        val toolbar = view.findViewById<Toolbar>(R.id.more_toolbar)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val giftLayout = layoutInflater.inflate(R.layout.layout_toolbar_gift_item, null)
        val giftSwitchView = giftLayout.findViewById<GiftSwitchView>(R.id.iv_gift_cover)
        viewLifecycleOwner.lifecycle.addObserver(giftSwitchView)
        val giftItem = toolbar.menu.findItem(R.id.menu_gift_switch)
        // The gift view is visible only when isGiftEnabled() is true and f3_2.k() is false.
        // Otherwise it is GONE.
        if (GiftUtils.isGiftEnabled() && !f3_2.k()) {
            giftSwitchView.visibility = View.VISIBLE
            f3_2.w(activity, giftItem, giftSwitchView)
        } else {
            giftSwitchView.visibility = View.GONE
        }
        val listView = view.findViewById<RecyclerView>(R.id.more_list)
        // Uses 6 columns in landscape and 3 otherwise, so 12 groups fill 2 rows in landscape and 4
        // in portrait.
        listView.layoutManager = if (view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager(view.context, 6)
        } else {
            GridLayoutManager(view.context, 3)
        }
        listView.setHasFixedSize(true)
        val timeMoreAdapter = TimeMoreAdapter(
            layoutInflater,
            this.items,
            SearchItemClickListener(1, this)
        )
        listView.addItemDecoration(AlbumItemDecoration(listView.context, R.dimen.cgallery_time_margin_top))
        listView.adapter = timeMoreAdapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A new view gets
        // the activity-scoped LiveData's current value as soon as it observes. Each emission
        // replaces the whole list.
        viewModel.updateResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                items.clear()
                items.addAll(result)
                timeMoreAdapter.notifyDataSetChanged()
            }
        )

        // Runs in the activity-scoped ViewModel's scope, so this view's destruction does not
        // cancel it. Its result is delivered through updateResult.
        viewModel.viewModelScope.launch { viewModel.loadAlbumsByType(locationType) }
        mBannerAdLayout = view.findViewById(R.id.gallery_bannerAd)
        if (!j0_2.C(view.context)) {
            ContextUtils.getApplication(mBannerAdLayout.context)?.let {
                AdsHelper.getInstance(it).showBannerAd(mBannerAdLayout.context, mBannerAdLayout)
            }
        }
    }

    /** Opens the detail of the clicked time or location group, over this list. */
    fun openDetail(position: Int) {
        // Does nothing if the fragment is detached or the host is not an AppCompatActivity.
        val host = activity as? AppCompatActivity ?: return
        val fragment = TimeDetailFragment()
        fragment.arguments = arguments
        // The position must be inside items and point at a TimeLocationItem. Otherwise the lookup
        // throws IndexOutOfBoundsException or ClassCastException.
        fragment.selectedLocation = items[position] as TimeLocationItem
        j_2.b(host, fragment, R.id.child_fragment_container, TimeDetailFragment::class.simpleName, 24)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        // Reloads with the current locationType. The subscription spans only the view's lifetime,
        // so these reloads happen only while the observer can receive them.
        viewModel.viewModelScope.launch { viewModel.loadAlbumsByType(locationType) }
    }


    companion object {
        const val DEFAULT_LOCATION_TYPE = 0
    }
}
