/*
 * Hosts the editor's home screen, where a horizontal poster list and a splicing list sit above a
 * vertical pager of four shop pages with matching tabs. onCreateView inflates the layout and
 * builds the view binding, and onViewCreated wires the lists, the pages, the tabs and the
 * listeners. When a page is selected, onPageSelected shows, hides or animates the two lists using
 * heights cached by loadRecyclerHeights. onActivityResult reads the images picked for request
 * codes 1, 2 or 3 and opens the editor in the matching mode.
 */
package com.faceunity.camera4.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.h_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.a1_2
import androidx.fragment.app.q0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.o0_2

import billing.InAppBillingAndAdsManager
import com.fenvaro.lib.photos.editor.view.EditorListAdapter
import com.faceunity.camera4.adapter.ClickListener
import com.faceunity.camera4.adapter.SplicingClickListener
import com.faceunity.camera4.ui.VerticalViewPager
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.material.tabs.TabLayout
import decoration.SpaceItemDecoration
import app.editor.callbacks.EditorBuilder
import app.callbacks.ViewCallbackHandler
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tipdialog.VerticalPageListener
import app.effect.data.MultiPicItem
import app.effect.data.PicCountItem
import app.effect.data.PosterData
import app.effect.data.PosterStyle
import app.sticker.ui.CollagePagerAdapter
import app.sticker.PosterShopFragment
import app.sticker.RecyclerHeightAnimatorListener
import app.sticker.SplicingShopFragment
import app.sticker.StickerShopFragment
import app.sticker.StickerShopFragment3

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

import sweet.selfie.beauty.camera.ar.R
import sweet.selfie.beauty.camera.ar.R.ViewIds

class EditorFragment : HiltInjectableFragment(0), ClickListener, SplicingClickListener,
    VerticalPageListener, ViewPager.OnPageChangeListener
{
    companion object {
        /**
         * Sentinel for posterHeight and splicingHeight, meaning the list has not been measured
         * yet.
         */
        const val INITIAL_VALUE = 0
    }

    lateinit var viewBinding: o0_2
    @JvmField var posterAdapter: EditorListAdapter? = null
    @JvmField var splicingAdapter: EditorListAdapter? = null
    // Order must match the order pages are added in onViewCreated, because tab titles and
    // onPageSelected both index this list by page position.
    internal val tabItems = arrayListOf(
        PosterData(R.string.editor_poster, PosterStyle.poster),
        PosterData(R.string.editor_filmstrip, PosterStyle.filmstrip),
        PosterData(R.string.editor_background, PosterStyle.background),
        PosterData(R.string.editor_sticker, PosterStyle.sticker)
    )
    // Full heights of the two lists, measured once, used as the end values of the expand
    // animations; 0 until loadRecyclerHeights reads a laid-out height.
    internal var posterHeight = 0
    internal var splicingHeight = 0
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    /**
     * 收起recyclerview
     */
    fun RecyclerView.animateCollapse(targetHeight: Int) {
        // An already hidden list is left alone, so a second collapse does not restart the
        // animation from targetHeight.
        if (visibility == View.GONE) return

        // Counts from targetHeight down to 0; the view is only marked GONE after the last frame,
        // so it stays visible while it shrinks.
        ValueAnimator.ofInt(targetHeight, 0).apply {
            addUpdateListener(RecyclerHeightAnimatorListener(this@animateCollapse, 1))
            doOnEnd { this@animateCollapse.visibility = View.GONE }
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_editor, container, false)
        // id of the view that was looked up last, reported if it is missing
        var missingId = ViewIds.ai_effect_gift_switch_view
        val giftSwitchView: GiftSwitchView? = j_2.g(ViewIds.ai_effect_gift_switch_view, view)
        if (giftSwitchView != null) {
            missingId = ViewIds.edit_center_tab_layout
            val tabLayout: TabLayout? = j_2.g(ViewIds.edit_center_tab_layout, view)
            if (tabLayout != null) {
                missingId = ViewIds.edit_poster_recycle_view
                val posterRecycleView: RecyclerView? = j_2.g(ViewIds.edit_poster_recycle_view, view)
                if (posterRecycleView != null) {
                    missingId = ViewIds.edit_shop_toolbar
                    val toolbar: Toolbar? = j_2.g(ViewIds.edit_shop_toolbar, view)
                    if (toolbar != null) {
                        missingId = ViewIds.edit_splicing_recycle_view
                        val splicingRecycleView: RecyclerView? =
                            j_2.g(ViewIds.edit_splicing_recycle_view, view)
                        if (splicingRecycleView != null) {
                            missingId = ViewIds.edit_view_page
                            val viewPager: VerticalViewPager? = j_2.g(ViewIds.edit_view_page, view)
                            if (viewPager != null) {
                                // The layout root has to be a ConstraintLayout, otherwise this
                                // cast throws.
                                val root = view as ConstraintLayout
                                missingId = ViewIds.template_toolbar_pro
                                val proImageView: AppCompatImageView? =
                                    j_2.g(ViewIds.template_toolbar_pro, view)
                                if (proImageView != null) {
                                    viewBinding = o0_2(root, giftSwitchView, tabLayout,
                                        posterRecycleView, toolbar, splicingRecycleView, viewPager,
                                        root, proImageView, 1)
                                    return viewBinding.g()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the resource name makes the
        // error message point at the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val backPressedCallback = q0_2(6, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner ties the back callback to this fragment's
        // lifecycle, so it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, ViewCallbackHandler(this, 14))

        (viewBinding.f as Toolbar).setNavigationOnClickListener(EditorClickListener(this, 0))
        f3_2.x(requireActivity(), viewBinding.c as GiftSwitchView)

        (viewBinding.c as GiftSwitchView).setOnClickListener(EditorClickListener(this, 1))
        //专业版按钮
        (viewBinding.j as AppCompatImageView).setOnClickListener(EditorClickListener(this, 2))

        val posterRecycleView = viewBinding.e as RecyclerView
        val posterLayoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL, false)
        // getDimension returns pixels as a float and toInt truncates, so a value of 12.75 px
        // becomes a 12 px gap.
        val posterDecoration = resources.getDimension(R.dimen.edit_poster_decoration).toInt()
        posterRecycleView.addItemDecoration(SpaceItemDecoration(posterDecoration))
        posterRecycleView.layoutManager = posterLayoutManager
        // The host activity must implement source.ItemSource, or this cast throws.
        posterAdapter = EditorListAdapter((requireActivity() as source.ItemSource),
            PicCountItem.buildPicCountList(), this, 2)
        posterRecycleView.adapter = posterAdapter

        val splicingRecycleView = viewBinding.g as RecyclerView
        val splicingLayoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL, false)
        val splicingDecoration = resources.getDimension(R.dimen.edit_poster_decoration).toInt()
        splicingRecycleView.addItemDecoration(SpaceItemDecoration(splicingDecoration))
        splicingRecycleView.layoutManager = splicingLayoutManager
        splicingAdapter = EditorListAdapter((requireActivity() as source.ItemSource),
            MultiPicItem.buildMultiPicList(), this, 3)
        splicingRecycleView.adapter = splicingAdapter

        val fragments = ArrayList<Fragment>()
        val posterList = PicCountItem.buildPicCountList()
        posterAdapter!!
        val spliceList = MultiPicItem.buildMultiPicList()
        // Picks which multi-pic item sets the splicing page's picture count, so it must be a valid
        // index into spliceList.
        val listPosition = splicingAdapter!!.lastSelectedPosition

        com.bumptech.glide.c_2.i = "white"

        // 海报 poster
        PosterShopFragment.newInstance(
            0,
            requireContext().resources.getColor(R.color.view_page_background_color),
            "default",
            4,
            true,
            true,
            false,
            "",
            0,
            false
        ).also {
            // Page 0, the poster shop; matches the poster entry at tabItems[0].
            fragments.add(it)
        }

        //拼接 part together
        SplicingShopFragment.newInstance(
            1,
            h_2.l("splicingCollage", (spliceList[listPosition] as MultiPicItem).count),
            false,
            requireContext().resources.getColor(R.color.view_page_background_color),
            (spliceList[listPosition] as MultiPicItem).count,
            "default",
            6,
            true
        ).also {
            // Page 1, the splicing shop, shown under the filmstrip tab.
            fragments.add(it)
        }

        StickerShopFragment.newInstance(
            1,
            -1,
            false,
            requireContext().resources.getColor(R.color.view_page_background_color),
            2,
            "default",
            5,
            true,
            false
        ).also {
            // Page 2, shown under the background tab.
            fragments.add(it)
        }

        StickerShopFragment3.newInstance(
            0,
            "default",
            false,
            false,
            true
        ).also {
            // Page 3, shown under the sticker tab.
            fragments.add(it)
        }

        // Uses childFragmentManager, so the shop pages are nested children of this fragment.
        editPagerAdapter = CollagePagerAdapter(a1_2(childFragmentManager), fragments, 1)
        (viewBinding.h as VerticalViewPager).apply {
            adapter = editPagerAdapter
            // Registering this fragment makes onPageSelected drive the list animations whenever
            // the page changes.
            addOnPageChangeListener(this@EditorFragment)
            // Makes this fragment the pager's VerticalPageListener, so onSlideUp leads to
            // animateCurrentPage.
            setCallback(this@EditorFragment)
        }

        (viewBinding.d as TabLayout).setupWithViewPager(viewBinding.h as VerticalViewPager)
        // setupWithViewPager has just created one tab per page, so this equals the page count and
        // must not exceed the size of tabItems.
        val tabCount = (viewBinding.d as TabLayout).getTabCount()
        for (i in 0 until tabCount) {
            // Inflated without a parent; the tab then receives it as its custom view.
            val customView = LayoutInflater.from(context
                ).inflate(R.layout.edit_center_tab_item_view, null)
            val tabTitle = customView.findViewById<TextView>(ViewIds.edit_tab_item_tx)
            tabTitle.setText(tabItems.get(i).resId)
            val tab = (viewBinding.d as TabLayout).getTabAt(i)
            if (tab != null) {
                tab.customView = customView
                // Makes the tab's own view background transparent, so the custom view is not drawn
                // over a default tab background.
                tab.view.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed, not
        // only when the fragment is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectVipState() }
    }

    lateinit var editPagerAdapter: CollagePagerAdapter
    // Updated only by onPageSelected; stays 0 until the first page change.
    var currentPage = 0

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) { // Don't do anything
    }

    //region 对于 recyclerview 的动画
    /**
     * 动画显示recyclerview
     */
    internal fun RecyclerView.animateRecyclerView(targetHeight: Int, visibility: Int) {
        // When the list already has the requested visibility nothing happens, so selecting a page
        // twice does not restart the expansion.
        if (this.visibility == visibility) {
            return
        }

        // The visibility is set before animating so a VISIBLE list is seen while it grows. With
        // INVISIBLE it still grows to targetHeight and keeps its space on screen.
        this.visibility = visibility
        ValueAnimator.ofInt(0, targetHeight).apply {
            addUpdateListener(RecyclerHeightAnimatorListener(this@animateRecyclerView, 1))
            start()
        }
    }

    /**
     * 加载recyclerview的高度
     */
    fun loadRecyclerHeights() {
        // A list that has not been laid out reports height 0, which leaves the sentinel in place
        // so a later call can try again. Once a height other than 0 is stored it is never read
        // again, so later size changes are not picked up.
        if (posterHeight == INITIAL_VALUE) {
            posterHeight = (viewBinding.e as RecyclerView).height
        }

        if (splicingHeight == INITIAL_VALUE) {
            splicingHeight = (viewBinding.g as RecyclerView).height
        }

        // Uses the fragment's lifecycleScope rather than the view's, on the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main, block = EditorScrollRefreshCoroutine(this, null))
    }
    //endregion

    override fun onSlideUp() = animateCurrentPage()

    override fun onPageScrollStateChanged(state: Int) { // Don't do anything
    }

    override fun onPageSelected(position: Int) {
        (viewBinding.h as VerticalViewPager).resetTouchState()
        // Recorded before the list animations start, so currentPage already holds the new page
        // during them.
        currentPage = position

        (viewBinding.e as RecyclerView).clearAnimation()
        (viewBinding.g as RecyclerView).clearAnimation()

        // Chosen by the style at the new page index. For example, position 1 is filmstrip: the
        // poster list goes INVISIBLE while the splicing list expands from 0 to splicingHeight.
        // Positions 2 and 3 hide both lists without animation.
        if (tabItems[position].style == PosterStyle.poster) {
            (viewBinding.e as RecyclerView).animateRecyclerView(posterHeight, View.VISIBLE)
            (viewBinding.g as RecyclerView).setVisibility(View.GONE)
        } else if (tabItems[position].style == PosterStyle.filmstrip) {
            (viewBinding.e as RecyclerView).animateRecyclerView(posterHeight, View.INVISIBLE)
            (viewBinding.g as RecyclerView).animateRecyclerView(splicingHeight, View.VISIBLE)
        } else {
            (viewBinding.e as RecyclerView).setVisibility(View.GONE)
            (viewBinding.g as RecyclerView).setVisibility(View.GONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result with no intent leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            1 -> {
                val selectedImages = ArrayList<Uri>()
                // If the extra is absent or null, selectedImages stays empty and the editor is
                // still launched with an empty list.
                if (data.hasExtra("key-select-uris")) {
                    val array = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (array != null) {
                        selectedImages.addAll(array)
                    }
                }

                val builder = EditorBuilder(activity)
                builder.imageUris = selectedImages
                // Request code 1 opens the free editor. Only this mode sets a save path, built
                // from the public DCIM directory path and "/Camera".
                builder.editorType = "free"
                builder.savePath = h_2.z(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString(), "/Camera")
                builder.immersiveStatusBar = true
                builder.editorStyle = "default"
                builder.isNewMultiple = true
                builder.build().launch()
            }

            2 -> {
                val selectedImages = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val array = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (array != null) {
                        selectedImages.addAll(array)
                    }
                }

                val builder = EditorBuilder(activity)
                builder.imageUris = selectedImages
                // Request code 2 opens the poster editor with the picked images.
                builder.editorType = "poster"
                builder.editorStyle = "default"
                builder.immersiveStatusBar = true
                builder.isNewMultiple = true
                builder.build().launch()
            }

            3 -> {
                val selectedImages = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val array = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (array != null) {
                        selectedImages.addAll(array)
                    }
                }

                val builder = EditorBuilder(activity)
                builder.imageUris = selectedImages
                builder.editorType = "splicing"
                builder.editorStyle = "default"
                // Request code 3 opens the splicing editor with the style option turned off; any
                // other request code is ignored.
                builder.showStyle = false
                builder.immersiveStatusBar = true
                builder.isNewMultiple = true
                builder.build().launch()
            }
        }
    }
}
