/*
 * Abstract sticker panel fragment that inflates layout_sticker, checks that each required child
 * view exists, and keeps them in viewBinding. After the view is created, it wires the close
 * button, puts a StickerPagerAdapter on the ViewPager2 with tabs titled from the adapter's
 * category list, and launches three collectors in the view lifecycle scope. Subclasses supply the
 * view models and the editable flag. The page callback registered in onViewCreated is removed in
 * onDestroyView.
 */
package com.faceunity.fu_ui.view.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.o0_2
import com.faceunity.fu_ui.adapter.StickerPagerAdapter
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

abstract class BaseStickerFragment2 : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated and onDestroyView depend on onCreateView having returned normally.
     */
    lateinit var viewBinding: o0_2
    /**
     * Set in onViewCreated. The tab title lambda reads its differ list, so it must exist before
     * the mediator lays out tabs.
     */
    lateinit var adapter: StickerPagerAdapter

    var isReloadPending = false

    /**
     * One instance for the fragment's life, so the object unregistered in onDestroyView is the
     * same one registered in onViewCreated.
     */
    val pageChangeCallback = StickerPageChangeListener(this)
    abstract fun getStickerDao(): BeautyViewModel2
    var selectedPosition = 1
    abstract fun isEditable(): Boolean
    abstract fun getStickerViewModel(): OutlineViewModel

    // Shows or hides this panel's view; the close button hides it.
    fun setPanelVisibility(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    var isCategoryLoaded = false

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.layout_sticker, container, false)

        // Id of the view that is looked up last; reported if it is missing
        var missingId = R.id.sticker_close_iv
        // Each lookup first advances missingId, so a null result throws with that view's name. For
        // example, if the close view is found but the divider is not, missingId is sticker_divider
        // when the exception is built.
        val closeView: AppCompatImageView? = view.findViewById(R.id.sticker_close_iv)
        if (closeView != null) {
            missingId = R.id.sticker_divider
            val dividerView: View? = view.findViewById(R.id.sticker_divider)
            if (dividerView != null) {
                missingId = R.id.sticker_layout_loading
                val loadingLayout: ConstraintLayout? = view.findViewById(R.id.sticker_layout_loading)
                if (loadingLayout != null) {
                    missingId = R.id.sticker_lottie_animation_view
                    val lottieView: LottieAnimationView? =
                        view.findViewById(R.id.sticker_lottie_animation_view)
                    if (lottieView != null) {
                        missingId = R.id.sticker_no_data_tv
                        val noDataView: AppCompatTextView? = view.findViewById(R.id.sticker_no_data_tv)
                        if (noDataView != null) {
                            missingId = R.id.sticker_tab_layout
                            val tabLayout: TabLayout? = view.findViewById(R.id.sticker_tab_layout)
                            if (tabLayout != null) {
                                missingId = R.id.sticker_title_layout
                                val titleLayout: ConstraintLayout? = view.findViewById(R.id.sticker_title_layout)
                                if (titleLayout != null) {
                                    missingId = R.id.sticker_view_pager2
                                    val viewPager: ViewPager2? = view.findViewById(R.id.sticker_view_pager2)
                                    if (viewPager != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a ConstraintLayout.
                                        viewBinding = o0_2(
                                            view as ConstraintLayout,
                                            closeView,
                                            dividerView,
                                            loadingLayout,
                                            lottieView,
                                            noDataView,
                                            tabLayout,
                                            titleLayout,
                                            viewPager,
                                            4
                                        )
                                        return viewBinding.g()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the exception
        // message identify the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The old ViewPager2 would keep a reference to the callback, and through it to this fragment,
     * after its view is destroyed. A new view's pager registers the same callback again.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        (viewBinding.j as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewBinding.c as AppCompatImageView).isEnabled = false
        (viewBinding.c as AppCompatImageView).setOnClickListener {
            setPanelVisibility(false)
        }
        // isPro follows the subclass's isEditable().
        adapter = StickerPagerAdapter(this).apply {
            isPro = isEditable()
        }
        (viewBinding.j as ViewPager2).offscreenPageLimit = 2
        (viewBinding.j as ViewPager2).adapter = adapter
        (viewBinding.j as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)
        // attach() needs the pager's adapter to be set already, which is why this runs after the
        // adapter assignment. It creates one tab per adapter item. The title lambda casts each
        // item to StickerCategory and throws if the list holds anything else.
        TabLayoutMediator(
            viewBinding.h as TabLayout,
            viewBinding.j as ViewPager2
        ) { tab, position ->
            // Each tab shows its category's title.
            tab.text = (adapter.differ.currentList[position] as com.faceunity.fu_ui.database.dbBean.StickerCategory).title
        }.attach()
        // The three launches run concurrently, so no order among them is guaranteed. Each is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnCreatedCollector(this@BaseStickerFragment2).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            StickerStateCollector(this@BaseStickerFragment2).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectStickers()
        }
    }

}
