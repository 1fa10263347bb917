/*
 * Base for a sticker grid fragment: its view holds a five-column RecyclerView whose StickerAdapter
 * is given selectionListener, and once the view exists the optional category from the arguments
 * drives coroutines tied to the view lifecycle. Subclasses supply the two view models through the
 * abstract getters. The adapter is also kept in stickerAdapter so scrollToBundleName can move the
 * grid to a sticker by bundle name; it stays null until onViewCreated runs.
 */
package com.faceunity.fu_ui.view.sticker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.InAppBillingAndAdsManager
import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.database.dbBean.StickerBean
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.google.android.gms.internal.measurement.j3_2
import com.faceunity.fu_ui.view.beauty.SpacingItemDecoration
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

abstract class BaseStickerFragment : Fragment {

    /**
     * The framework calls the no-argument constructor when it recreates the fragment; the category
     * then comes back through the restored arguments.
     */
    constructor() : super()

    constructor(category: StickerCategory) : this() {
        val args = Bundle()
        // This key must match the one read in onViewCreated, otherwise category stays null and the
        // category-specific load is skipped.
        args.putParcelable("key_args_category", category)
        arguments = args
    }

    // View binding: b is the root FrameLayout, c is the sticker RecyclerView
    lateinit var binding: j3_2

    @JvmField
    val selectionListener = StickerHostHolder(this)

    @JvmField
    var isLoading = false
    @JvmField
    var isScrolling = false

    @JvmField
    var stickerAdapter: StickerAdapter? = null
    abstract fun getStickerPanel(): BeautyViewModel2
    abstract fun getStickerViewModel(): OutlineViewModel
    @JvmField
    var inAppBillingAndAdsManager: InAppBillingAndAdsManager? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedState: Bundle?,
    ): View {
        val inflatedView = layoutInflater.inflate(R.layout.fragment_sticker, viewGroup, false)
        val recyclerViewId = R.id.fragment_sticker_recycler
        // A missing recycler fails here with its resource name in the message; the cast below also
        // requires the layout root to be a FrameLayout.
        val recyclerView = inflatedView.findViewById<RecyclerView?>(recyclerViewId)
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(recyclerViewId)}")
        binding = j3_2(13, inflatedView as FrameLayout, recyclerView)
        return when (13) {
            11 -> binding.b as FrameLayout
            else -> binding.b as FrameLayout
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val spacing = resources.getDimensionPixelOffset(R.dimen.camera_center_content_height)
        val ctx = requireContext()
        val layoutManager = GridLayoutManager(ctx, 5) // spanCount = 5
        (binding.c as RecyclerView).apply {
            setLayoutManager(layoutManager)
            // Fixed size stops adapter updates from re-measuring the RecyclerView itself, and a
            // null item animator turns off change animations when items rebind.
            setHasFixedSize(true)
            setItemAnimator(null)
        }

        val recycler = binding.c as RecyclerView
        val adapter = StickerAdapter(requireContext(), selectionListener)
        recycler.adapter = adapter
        stickerAdapter = adapter

        val decoration = SpacingItemDecoration(spacing, 2)
        recycler.addItemDecoration(decoration)

        val args = arguments
        val category: StickerCategory? = args?.let {
            // API 34 and later use the typed getParcelable; older versions read untyped and the
            // safe cast yields null for a missing or differently typed value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable("key_args_category", StickerCategory::class.java)
            } else {
                it.getParcelable<Parcelable>("key_args_category") as? StickerCategory
            }
        }

        // Only the category-specific load needs a category; the two loaders below start even when
        // category is null, and all three coroutines are cancelled when the view is destroyed.
        if (category != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                loadCategoryStickers(category, adapter)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch { StickerCategoryLoader(this@BaseStickerFragment, category, adapter).load() }
        viewLifecycleOwner.lifecycleScope.launch { StickerListLifecycleCollector(this@BaseStickerFragment, adapter).load() }
    }

    companion object {
        const val INITIAL_SCROLL_POSITION = 0

        // Scrolls to the sticker with the given bundle name unless it is already the selected one
        @JvmStatic
        fun BaseStickerFragment.scrollToBundleName(bundleName: String) {
            val adapter = stickerAdapter ?: return
            val list = adapter.currentList
            // Every item is cast to StickerBean; for bundle names a, b, c and bundleName c, index
            // is 2.
            val index = list.indexOfFirst { (it as StickerBean).bundleName == bundleName }
            if (index == -1) return
            // If 2 is already selectedPosition the grid does not move; an unknown name returned
            // above with index -1.
            if (index == adapter.selectedPosition) {
                return
            }
            val rv = binding.c as RecyclerView
            rv.smoothScrollToPosition(index)
        }

    }
}
