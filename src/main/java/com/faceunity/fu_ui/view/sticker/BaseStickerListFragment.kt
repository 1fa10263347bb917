/*
 * Shows stickers in a five-column grid and keeps the highlighted cell and the applied sticker in
 * step with two ViewModels that subclasses supply. onCreateView inflates and binds the layout.
 * onViewCreated builds the grid and an adapter seeded with an empty list, then starts four
 * view-owned collectors. One hands outline lists to StickerPanelCollector, one runs
 * ResumedLaunchCollectorB, one matches a requested bundle name against the list and applies that
 * sticker, and one redraws rows when the sticker changes. useSticker is the shared path for
 * applying: ready stickers go straight to the ViewModel, and others are downloaded first.
 */
package com.faceunity.fu_ui.view.sticker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.fu_ui.adapter.StickerAdapter2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.IntStringItem
import com.faceunity.fu_ui.database.CoroutineDispatchers
import com.faceunity.fu_ui.database.StartStickerDownloadCoroutine
import com.faceunity.fu_ui.database.dbBean.StickerBean
import app.work.CarouselBinding
import app.work.AppCoroutineScope as LifecycleScopes
import core.DevicePerformance
import com.faceunity.fu_ui.view.beauty.SpacingItemDecoration
import java.util.ArrayList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

abstract class BaseStickerListFragment : Fragment() {
    /**
     * Supplied by subclasses; its outlineFlow carries the sticker list.
     */
    abstract val categoryViewModel: OutlineViewModel
    /**
     * Supplied by subclasses; its selection and sticker flows drive the highlight and redraws, and
     * applySticker applies a chosen sticker.
     */
    abstract val localViewModel: BeautyViewModel2

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: CarouselBinding
    @JvmField
    var stickerAdapter: StickerAdapter2? = null
    @JvmField
    var selectedProp: app.prop.BaseProp? = null

    /**
     * Built once per fragment and passed to the adapter created for each view, so it outlives
     * individual views.
     */
    val listener = StickerPanelHolder(this)

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_local, container, false)
        // A missing recycler means the layout does not match, so this fails at once and names the
        // resource.
        val recyclerView = kotlin.jvm.internal.j_2.g(R.id.fragment_local_recycler, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_local_recycler)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = CarouselBinding(view as FrameLayout, recyclerView)
        return binding.root as FrameLayout
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pixel offset from the camera content-height dimension, handed to SpacingItemDecoration
        // together with 1.
        val a = resources.getDimensionPixelOffset(R.dimen.camera_center_content_height)
        val layoutManager: LinearLayoutManager = GridLayoutManager(requireContext(), 5)
        (binding.list as RecyclerView).layoutManager = layoutManager
        // Larger prefetch on stronger devices
        layoutManager.initialPrefetchItemCount = if (DevicePerformance.level > 1) 20 else 10
        (binding.list as RecyclerView).setHasFixedSize(true)
        (binding.list as RecyclerView).itemAnimator = null
        stickerAdapter = StickerAdapter2(requireContext(), listener)
        // An empty list goes in before the adapter is attached, so the grid starts empty until the
        // first outline list arrives.
        stickerAdapter?.submitStickerList(ArrayList(), null)
        (binding.list as RecyclerView).adapter = stickerAdapter
        (binding.list as RecyclerView).addItemDecoration(SpacingItemDecoration(a, 1))
        // Scoped to viewLifecycleOwner, matching the adapter, which is rebuilt with each new view.
        // Once each list has landed, the applied sticker (selectedProp) is selected where it now stands.
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch {
            categoryViewModel.outlineFlow.collect(StickerPanelCollector(this@BaseStickerListFragment, 0))
        }
        // The applied sticker, kept in selectedProp and selected in the list.
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch { ResumedLaunchCollectorB(this@BaseStickerListFragment) }
        // The sticker home's sticker strip names (CameraFragment.loadStickerBundle): selected and used once the list holds it.
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch {
            // combine emits again whenever either flow changes, pairing the latest selection with
            // the latest list. A selection that is not an IntStringItem gives a null name.
            combine(localViewModel.selection, categoryViewModel.outlineFlow) { item, stickers -> (item as? IntStringItem)?.label to stickers as List<StickerBean> }
                .collect { (bundleName, stickers) ->
                    val index = stickers.indexOfFirst { it.bundleName == bundleName }
                    val adapter = stickerAdapter ?: return@collect
                    if (index < 0) return@collect
                    localViewModel.selection.i(null)
                    // The old position is kept in previousSelected before the highlight moves.
                    adapter.previousSelected = adapter.selectedPosition
                    // Adapter positions are one past the list index. For example, the sticker at
                    // index 0 sits at position 1, so position 0 is not a list sticker.
                    adapter.selectedPosition = index + 1
                    // A full redraw repaints both the old and the new highlighted cells.
                    adapter.notifyDataSetChanged()
                    // requireContext throws if the fragment has detached by the time a match
                    // arrives.
                    useSticker(requireContext(), stickers[index])
                }
        }
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch {
            localViewModel.sticker.collect {
                stickerAdapter?.notifyDataSetChanged()
            }
        }
    }

    /** A downloaded sticker is applied; one not downloaded is downloaded first and applied when it lands, as StickerAdapter does. */
    fun useSticker(context: Context, sticker: StickerBean) {
        // A downloadState of 2 applies the sticker and 0 starts a download; any other state falls
        // through with no action.
        if (sticker.downloadState == 2) localViewModel.applySticker(context, sticker)
        else if (sticker.downloadState == 0) {
            // Captured now while the view exists, because viewLifecycleOwner throws once the view
            // is destroyed, which can happen before the download ends.
            val owner = viewLifecycleOwner
            // Uses scopeOf(this), not the view owner, and runs on CoroutineDispatchers.scheduler.
            LifecycleScopes.scopeOf(this).launch(CoroutineDispatchers.scheduler) { StartStickerDownloadCoroutine(sticker, context, owner, localViewModel)() }
        }
    }
}
