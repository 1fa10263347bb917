/*
 * Search section with two horizontal rows, times and locations, both fed from a GalleryViewModel
 * shared across the activity. sortOrder fills the time list and mediaCount fills the location
 * list. Each emission replaces its backing list in place and posts an EmptyStateEvent that is true
 * only when both lists are empty. It also hides that row's title when its own list is empty and
 * redraws the row. onViewCreated starts loadAlbumList and LoadPendingLiveDataAction, and a
 * MemoryUpdatedEvent reruns both. "More" links and entry clicks push TimeLocationMoreFragment or
 * TimeDetailFragment into child_fragment_container with this fragment's arguments.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchClickListener
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchItemDecoration
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.loadAlbumList
import com.fenvaro.photos.gallery.common.lib.viewmodel.LoadPendingLiveDataAction
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import event.MemoryUpdatedEvent
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import status.EmptyStateEvent
import sweet.selfie.beauty.camera.ar.R
import reflect.CoroutineUtils

class TimeLocationFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; the observers registered in onViewCreated toggle their visibility.
     */
    private lateinit var timeTitleLayout: RelativeLayout
    private lateinit var locationTitleLayout: RelativeLayout
    /**
     * activityViewModels resolves the instance from the host activity, so other fragments of that
     * activity see the same LiveData.
     */
    private val viewModel: GalleryViewModel by activityViewModels()
    /**
     * Mutated in place (clear, then addAll) rather than reassigned, because this instance is the
     * one given to the time row's adapter.
     */
    val timeItems = ArrayList<TimeLocationItem>()
    val locationItems = ArrayList<TimeLocationItem>()
    /**
     * Restored from saved state in onViewCreated, defaulting to true; when false both "more" links
     * are hidden and get no click listener.
     */
    private var showMoreButton = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout =
            inflater.inflate(R.layout.fragment_time_location, container, false)
        layout.setOnClickListener(SearchClickListener(2))
        timeTitleLayout = layout.findViewById(R.id.tv_title_time_layout)
        locationTitleLayout = layout.findViewById(R.id.tv_title_location_layout)
        return layout
    }

    /**
     * Delivered on the main thread; reruns the same two loads that onViewCreated starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        viewModel.viewModelScope.launch {
            LoadPendingLiveDataAction(viewModel)()
        }
        viewModel.viewModelScope.launch {
            viewModel.loadAlbumList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated, or the flag falls back to true after
        // recreation.
        outState.putBoolean("key-time-location-show-more-btn", showMoreButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so the registration lasts only as long as the
        // view.
        CoroutineUtils.register(this)
        if (savedInstanceState != null) {
            showMoreButton = savedInstanceState.getBoolean("key-time-location-show-more-btn", true)
        }
        val timeMore = view.findViewById<AppCompatTextView>(R.id.time_more)
        val locationMore = view.findViewById<AppCompatTextView>(R.id.location_more)
        if (showMoreButton) {
            timeMore.setOnClickListener(this)
            locationMore.setOnClickListener(this)
        } else {
            timeMore.visibility = View.GONE
            locationMore.visibility = View.GONE
        }

        val rvTime = view.findViewById<RecyclerView>(R.id.rv_time)
        // Horizontal and not reversed, so items run left to right.
        rvTime.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTime.setHasFixedSize(true)
        rvTime.addItemDecoration(SearchItemDecoration())
        val timeAdapter =
            TimeItemAdapter(layoutInflater, timeItems, TimeClickListener(this, 1))
        rvTime.adapter = timeAdapter

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // never touches stale views.
        viewModel.sortOrder.observe(this.viewLifecycleOwner, Observer { list ->
            timeItems.clear()
            timeItems.addAll(list)

            // Tells listeners whether both the time and the location lists are empty
            EventBus.getDefault().post(EmptyStateEvent(timeItems.isEmpty() && locationItems.isEmpty(), 0))

            // Only this row's own list decides its title. For example, if sortOrder emits an empty
            // list while 3 locations are shown, the event carries false and only the time title is
            // hidden.
            if (list.isEmpty()) {
                timeTitleLayout.visibility = View.GONE
            } else {
                timeTitleLayout.visibility = View.VISIBLE
            }
            timeAdapter.notifyDataSetChanged()
        })
        // Loads are started after the observer is attached; rows change only when the observed
        // LiveData emit.
        viewModel.viewModelScope.launch {
            viewModel.loadAlbumList()
        }

        val rvLocation = view.findViewById<RecyclerView>(R.id.rv_location)
        rvLocation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvLocation.setHasFixedSize(true)
        rvLocation.addItemDecoration(SearchItemDecoration())
        val locationAdapter = TimeItemAdapter(
            layoutInflater,
            locationItems,
            TimeClickListener(this, 0)
        )
        rvLocation.adapter = locationAdapter

        viewModel.mediaCount.observe(this.viewLifecycleOwner, Observer { list ->
            locationItems.clear()
            locationItems.addAll(list)

            // Both observers post this event, so every update from either source produces one
            // event reflecting both lists.
            EventBus.getDefault().post(EmptyStateEvent(timeItems.isEmpty() && locationItems.isEmpty(), 0))

            if (list.isEmpty()) {
                locationTitleLayout.visibility = View.GONE
            } else {
                locationTitleLayout.visibility = View.VISIBLE
            }
            locationAdapter.notifyDataSetChanged()
        })
        viewModel.viewModelScope.launch {
            LoadPendingLiveDataAction(viewModel)()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoroutineUtils.unregister(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.time_more -> {
                (activity as? AppCompatActivity)?.let {
                    val fragment = TimeLocationMoreFragment()
                    // Passes the same arguments object on; locationType 0 marks the time list
                    // here.
                    fragment.arguments = arguments
                    fragment.locationType = 0
                    j_2.b(
                        it,
                        fragment,
                        R.id.child_fragment_container,
                        TimeLocationMoreFragment::class.simpleName,
                        24
                    )
                }
            }
            R.id.location_more -> {
                (activity as? AppCompatActivity)?.let {
                    val fragment = TimeLocationMoreFragment()
                    fragment.arguments = arguments
                    // Location list uses type 1, the reverse of the 0/1 values given to
                    // TimeClickListener.
                    fragment.locationType = 1
                    j_2.b(
                        it,
                        fragment,
                        R.id.child_fragment_container,
                        TimeLocationMoreFragment::class.simpleName,
                        24
                    )
                }
            }
        }
    }

    /** Opens the time detail for items[position]; -1 and positions past a shrunk list are dropped. */
    fun openDetail(items: List<TimeLocationItem>, position: Int) {
        val item = items.getOrNull(position) ?: return
        // Returns without navigating when the host is not an AppCompatActivity.
        val host = activity as? AppCompatActivity ?: return
        val fragment = TimeDetailFragment()
        fragment.arguments = arguments
        // Set before the transaction so the new fragment's reloadData has an entry to load.
        fragment.selectedLocation = item
        j_2.b(host, fragment, R.id.child_fragment_container, TimeDetailFragment::class.simpleName, 24)
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Opens TimeDetailFragment without setting selectedLocation, so its reloadData starts no
         * task.
         */
        fun openTimeDetail(fragment: TimeLocationFragment) {
            (fragment.activity as? AppCompatActivity)?.let {
                val timeDetailFragment = TimeDetailFragment()
                timeDetailFragment.arguments = fragment.arguments
                j_2.b(
                    it,
                    timeDetailFragment,
                    R.id.child_fragment_container,
                    TimeDetailFragment::class.simpleName,
                    24
                )
            }
        }
    }
}
