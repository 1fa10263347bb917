/*
 * The fragment runs the editor's layouts panel, which has a top row of category tabs, a bottom row
 * of mode tabs, a center row used by the free and splicing categories, and two containers for
 * child fragments. onCreate turns the host activity's edit mode into categoryIndex before
 * onViewCreated reads its arguments, builds the adapters and calls showCategoryContent(true).
 * showCategoryContent swaps the content for the current category and moves the top tab highlight,
 * and showLayoutMode swaps panels for the bottom modes. Splicing selection lives in
 * splicingPosition and selectedSplicingPath; both selectSplicingItem and the shop result in
 * onActivityResult copy it into splicingAdapter and scroll the center row.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.ColorPaletteAdapter
import editor.adapter.EditorLayoutAdapter
import editor.adapter.LayoutAdapter
import adapter.LayoutItemListener
import editor.adapter.SplicingAdapter
import android.app.Activity
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.g0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.ActionAnimatorListener
import app.editor.callbacks.EditorHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.lib.photos.stickershop.activity.SplicingShopActivity
import app.editor.host.EditorHost
import app.editor.mode.EditMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import layout.LayoutViewModel
import splicing.model.LayoutEntry
import sweet.selfie.beauty.camera.ar.R
import kotlin.coroutines.CoroutineContext

// Category index: 0 poster, 1 collage, 2 free, 3 splicing.
// Layout mode: 0 layouts, 1 fx, 2 adjust, 3 sticker.
class LayoutsFragment : g0_2(), View.OnClickListener, LayoutItemListener, CoroutineScope {
    companion object {
        const val DEFAULT_POSITION = 0
    }
    @JvmField val tag = "LayoutsFragment"

    /**
     * These views are assigned only in onViewCreated, so reading any of them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var layoutTop: RecyclerView
    lateinit var layoutBottom: RecyclerView
    lateinit var layoutCenter: RecyclerView
    lateinit var llLayoutShop: LinearLayoutCompat
    lateinit var llLayoutBackground: LinearLayoutCompat
    lateinit var llLayoutsMain: LinearLayoutCompat
    lateinit var layoutContent: FrameLayout
    lateinit var llLayoutCenterLayout: LinearLayoutCompat
    lateinit var layoutFragment: FrameLayout
    /**
     * Coroutines launched with this fragment as their CoroutineScope take MainScope's context, so
     * they run on the main dispatcher under a supervisor job.
     */
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Each adapter is null until onViewCreated builds it, so later code reaches them through safe
     * calls or local null checks.
     */
    @JvmField var topAdapter: ColorPaletteAdapter? = null
    @JvmField var bottomAdapter: LayoutAdapter? = null
    @JvmField var centerAdapter: EditorLayoutAdapter? = null
    @JvmField var splicingAdapter: SplicingAdapter? = null
    val topLayoutIds = ArrayList<Int>()

    /**
     * The order of these names sets the top list positions, so position i in the top adapter is
     * category i. showCategoryContent depends on this when it uses categoryIndex directly as the
     * selected position.
     */
    @StringRes
    val topLayoutNames = intArrayOf(
        R.string.editor_poster,
        R.string.editor_collage,
        R.string.editor_free,
        R.string.intl_function_name_filmstrip
    )

    val bottomLayoutIds = ArrayList<Int>()
    /**
     * The order here matches the layoutMode values that showLayoutMode handles, so bottom position
     * i stands for mode i.
     */
    val bottomLayoutNames = intArrayOf(
        R.string.editor_layouts,
        R.string.editor_fx,
        R.string.fenvaro_adjust,
        R.string.editor_sticker
    )

    /**
     * onCreate sets this from the host's edit mode. It stays 0 if the host is not an EditorHost or
     * the mode matches none of the four cases.
     */
    @JvmField var categoryIndex = 0
    @JvmField var currentLayoutMode = 0
    /**
     * Holds the mode that was shown before the current showLayoutMode call, so that mode's child
     * fragment can be finished before the new one replaces it.
     */
    var lastLayoutMode = 0
    /**
     * Taken from the host activity in onCreate. Every use is null-safe, so a missing holder skips
     * host callbacks instead of crashing.
     */
    @JvmField var editorHost: EditorHolder? = null
    var editorListener: EditorHost? = null
    /**
     * Number of images being edited, read from the arguments. It feeds the single-image check, the
     * poster asset path and both view model loads.
     */
    @JvmField var imageSize = 0
    /**
     * Only one slide animation is kept at a time; animateLayoutsMain cancels the previous one
     * before it starts another.
     */
    var slideAnimator: ValueAnimator? = null
    var fragmentTransaction: FragmentTransaction? = null
    /**
     * Passed as the starting selection to the collage fragment, which ignores layoutSelectPosition
     * for that category.
     */
    val defaultLayoutPosition = 3
    var isNewMultiple = false
    var selectPath: String? = null
    var layoutSelectPosition = 0
    val splicingAdapterItems: ArrayList<Any> = ArrayList()
    @JvmField var groupName: String? = null
    @JvmField var selectionState = ComponentList<Any?>()
    var selectedSplicingPath: String? = null
    /**
     * Positions stored in splicingPosition and in the splicing adapter are indexes into this list,
     * so each use checks them against its size first.
     */
    val splicingItemList: MutableList<LayoutEntry> = ArrayList()
    var splicingPosition = 0
    /**
     * Sent with the shop launch in onClick and matched in onActivityResult, so only that screen's
     * result updates the splicing selection.
     */
    val splicingRequestCode = 33
    var isImmersiveStatusBar = false
    var isDomestic = false
    /**
     * True only until the first poster content fragment is built, which receives it as
     * layoutInitLoad; it is then cleared for good.
     */
    var firstLoad = true
    val stateObserver = EditorExceptionHandler(this)
    /**
     * These two references let showLayoutMode finish the effect or tune fragment when the user
     * leaves mode 1 or 2.
     */
    var effectFragment: EditorFxFragment? = null
    var fxFragment: TuneFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.editor_fragment_layouts, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, the fields keep their defaults, so imageSize stays 0 and
        // both paths stay null.
        val args = arguments
        if (args != null) {
            imageSize = args.getInt("imageSize")
            isNewMultiple = args.getBoolean("isNewMultiple")
            selectPath = args.getString("key_select_path")
            layoutSelectPosition = args.getInt("layoutSelectPosition")
            isImmersiveStatusBar = args.getBoolean("isImmersiveStatusBar")
            isDomestic = args.getBoolean("key_is_domestic")
        }
        layoutTop = view.findViewById(R.id.editor_layout_top)
        layoutBottom = view.findViewById(R.id.editor_layout_bottom)
        layoutCenter = view.findViewById(R.id.editor_layout_center)
        llLayoutShop = view.findViewById(R.id.ll_layout_shop)
        llLayoutBackground = view.findViewById(R.id.ll_layout_background)
        llLayoutsMain = view.findViewById(R.id.editor_layouts_main)
        layoutContent = view.findViewById(R.id.editor_layout_content)
        llLayoutCenterLayout = view.findViewById(R.id.ll_layout_center_layout)
        layoutFragment = view.findViewById(R.id.editor_layout_fragment)
        // Both clickable rows go to onClick, which picks its action by view id and categoryIndex.
        llLayoutShop.setOnClickListener(this)
        llLayoutBackground.setOnClickListener(this)
        // One Glide request builder with no transformation is made here and shared with the center
        // layout adapter for loading its previews.
        val requestBuilder = Glide.with(this).asDrawable().apply(RequestOptions.noTransformation())
        var context: Context = requireActivity()
        var linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutTop.setLayoutManager(linearLayoutManager)
        // categoryIndex is read here, so the mode from onCreate must already be applied; if it is not,
        // the default 0 makes a one-image edit count as single.
        val isSingle = categoryIndex == 0 && imageSize == 1
        context = requireContext()
        // The flag passed is true unless the fragment is in poster mode with exactly one image.
        // Example: categoryIndex 0 and imageSize 1 give isSingle true, so false is passed.
        topAdapter = ColorPaletteAdapter(context, !isSingle)
        layoutTop.setAdapter(topAdapter)
        // Each adapter is given a back reference to this fragment so that its item events reach
        // the fragment's listener methods.
        topAdapter?.spare = this
        context = requireActivity()
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutBottom.setLayoutManager(linearLayoutManager)
        context = requireContext()
        bottomAdapter = LayoutAdapter(context, 0)
        layoutBottom.setAdapter(bottomAdapter)
        bottomAdapter?.spare = this
        context = requireActivity()
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutCenter.setLayoutManager(linearLayoutManager)
        context = requireContext()
        centerAdapter =
            EditorLayoutAdapter(context, requestBuilder, 0)
        layoutCenter.setAdapter(centerAdapter)
        centerAdapter?.host = this
        context = requireContext()
        // The splicing adapter is built here but only attached to the center row by
        // showCategoryContent for category 3. Category 2 puts centerAdapter there instead.
        splicingAdapter = SplicingAdapter(context, splicingAdapterItems)
        for (id in topLayoutNames) {
            topLayoutIds.add(id)
        }
        val adapter = topAdapter
        if (adapter != null) {
            // Clearing before addAll makes the adapter's list equal the category names exactly, in
            // category order.
            adapter.colorList.clear()
            adapter.colorList.addAll(topLayoutIds)
            adapter.notifyDataSetChanged()
        }
        for (id in bottomLayoutNames) {
            bottomLayoutIds.add(id)
        }
        bottomAdapter?.setItems(bottomLayoutIds)
        // Both providers use the same store and class, so ViewModelProvider returns one cached
        // LayoutViewModel instance for the preset load and the splicing load.
        val layoutViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[LayoutViewModel::class]
        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so no results
        // arrive after the view is destroyed.
        layoutViewModel.loadPreset(imageSize).observe(viewLifecycleOwner, ValueObserver(this, 1))
        val splicingViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(LayoutViewModel::class)
        splicingViewModel.loadSplicingLayout(imageSize).observe(viewLifecycleOwner, ValueObserver(this, 0))
        // isFirstEnter is true here, so the host gets no category-change callback and the poster
        // path and position taken from the arguments are kept.
        showCategoryContent(true)
    }

    /**
     * Slides the main layouts panel in or out along Y over duration milliseconds. The show path
     * animates from the panel's height to 0, and the hide path animates from 0 to its height and
     * then runs the end action listener.
     */
    fun animateLayoutsMain(duration: Int, isShow: Boolean) {
        // Listeners are removed before cancel because cancel calls onAnimationCancel and
        // onAnimationEnd. Without this, an interrupted hide would still fire its end action
        // listener during a show.
        slideAnimator?.removeAllListeners()
        slideAnimator?.cancel()
        if (isShow) {
            // The host's panel is made visible before the slide starts so the motion can be seen
            // from its first frame.
            editorHost?.let {
                it.activity.layoutsPanel.setVisibility(View.VISIBLE)
            }
            // If the panel has not been laid out yet, its height is 0 and the slide covers no
            // distance. Example: with a height of 300 and a duration of 200, translationY moves
            // from 300 to 0 over 200 ms.
            val height = llLayoutsMain.getHeight()
            if (duration == 0) {
                llLayoutsMain.setTranslationY(0f)
            } else {
                slideAnimator = ValueAnimator.ofFloat(1f * height, 0f)
                slideAnimator!!.setDuration(duration.toLong())
                slideAnimator!!.addUpdateListener(TranslationUpdateListener(this, 0))
                slideAnimator!!.start()
            }
        } else {
            slideAnimator = ValueAnimator.ofFloat(0f, 1f * llLayoutsMain.getHeight())
            slideAnimator!!.setDuration(duration.toLong())
            slideAnimator!!.addUpdateListener(TranslationUpdateListener(this, 1))
            slideAnimator!!.addListener(ActionAnimatorListener(this, 5))
            slideAnimator!!.start()
        }
    }

    /**
     * Shows the panel for one bottom mode. Mode 0 restores the category rows without rebuilding
     * their content, and modes 1 to 3 hide those rows and put a new child fragment into the
     * fragment container. Example: going from mode 1 to mode 2 calls finishEffect(true) first,
     * then TuneFragment takes the container's place.
     */
    fun showLayoutMode(layoutMode: Int) {
        // Let the fragment of the previous mode finish its work first
        if (lastLayoutMode != 0) {
            if (lastLayoutMode == 1) {
                effectFragment?.finishEffect(true)
            } else if (lastLayoutMode == 2) {
                fxFragment?.finishTune()
            }
        }
        if (layoutMode == 0) {
            currentLayoutMode = 0
            layoutFragment.setVisibility(View.GONE)
            layoutTop.setVisibility(View.VISIBLE)
            // In poster mode with a single image, the top category row stays hidden, just as
            // showCategoryContent hides it.
            if (categoryIndex == 0) {
                if (imageSize == 1) {
                    layoutTop.setVisibility(View.GONE)
                }
                llLayoutShop.setVisibility(View.GONE)
                llLayoutBackground.setVisibility(View.GONE)
                layoutContent.setVisibility(View.VISIBLE)
                llLayoutCenterLayout.setVisibility(View.GONE)
            } else if (categoryIndex == 1) {
                llLayoutShop.setVisibility(View.GONE)
                llLayoutBackground.setVisibility(View.GONE)
                layoutContent.setVisibility(View.VISIBLE)
                llLayoutCenterLayout.setVisibility(View.GONE)
            } else if (categoryIndex == 2) {
                llLayoutShop.setVisibility(View.GONE)
                llLayoutBackground.setVisibility(View.VISIBLE)
                layoutContent.setVisibility(View.GONE)
                llLayoutCenterLayout.setVisibility(View.VISIBLE)
            } else if (categoryIndex == 3) {
                llLayoutShop.setVisibility(View.VISIBLE)
                llLayoutBackground.setVisibility(View.GONE)
                layoutContent.setVisibility(View.GONE)
                llLayoutCenterLayout.setVisibility(View.VISIBLE)
            }
        } else if (layoutMode == 1) {
            currentLayoutMode = 1
            layoutFragment.setVisibility(View.VISIBLE)
            layoutTop.setVisibility(View.GONE)
            llLayoutCenterLayout.setVisibility(View.GONE)
            layoutContent.setVisibility(View.GONE)
            // replace removes whatever fragment is in the container, so only one mode fragment
            // lives there at a time.
            fragmentTransaction = childFragmentManager.beginTransaction()
            effectFragment = EditorFxFragment()
            val args = Bundle()
            effectFragment?.setArguments(args)
            fragmentTransaction!!.replace(
                R.id.editor_layout_fragment,
                effectFragment!!,
                "CategoryFxFragment"
            )
            fragmentTransaction!!.commit()
        } else if (layoutMode == 2) {
            currentLayoutMode = 2
            layoutFragment.setVisibility(View.VISIBLE)
            layoutTop.setVisibility(View.GONE)
            llLayoutCenterLayout.setVisibility(View.GONE)
            layoutContent.setVisibility(View.GONE)
            fragmentTransaction = childFragmentManager.beginTransaction()
            fxFragment = TuneFragment()
            val args = Bundle()
            fxFragment?.setArguments(args)
            fragmentTransaction!!.replace(
                R.id.editor_layout_fragment,
                fxFragment!!,
                "CategoryFxFragment"
            )
            fragmentTransaction!!.commit()
        } else if (layoutMode == 3) {
            currentLayoutMode = 3
            layoutFragment.setVisibility(View.VISIBLE)
            layoutTop.setVisibility(View.GONE)
            llLayoutCenterLayout.setVisibility(View.GONE)
            layoutContent.setVisibility(View.GONE)
            // commit throws IllegalStateException once the fragment manager has saved its state.
            // This branch logs that error, and the mode is still recorded as lastLayoutMode.
            try {
                fragmentTransaction = childFragmentManager.beginTransaction()
                val multipleStickerFragment = MultipleStickerFragment()
                multipleStickerFragment.setArguments(Bundle())
                fragmentTransaction!!.replace(
                    R.id.editor_layout_fragment,
                    multipleStickerFragment,
                    "MultipleStickerFragment"
                )
                fragmentTransaction!!.commit()
            } catch (e: IllegalStateException) {
                Log.e("LayoutsFragment", "error  =" + e.message)
            }
        }
        // This is recorded for every value, including unhandled ones, so the next call finishes
        // whichever fragment this mode showed.
        lastLayoutMode = layoutMode
    }

    /**
     * Sets the rows' visibility and content for categoryIndex, then moves the top tab highlight.
     * Poster and collage commit a child fragment into the content container, while free and
     * splicing swap the adapter on the center row.
     */
    fun showCategoryContent(isFirstEnter: Boolean) {
        fragmentTransaction = childFragmentManager.beginTransaction()
        if (categoryIndex == 0) {
            if (imageSize == 1) {
                layoutTop.setVisibility(View.GONE)
            }
            llLayoutShop.setVisibility(View.GONE)
            llLayoutBackground.setVisibility(View.GONE)
            layoutContent.setVisibility(View.VISIBLE)
            llLayoutCenterLayout.setVisibility(View.GONE)
            // On a later entry to poster, the selection is reset to the first bundled layout for
            // this image count. Example: imageSize 4 gives
            // splicingCollage4/highRes/splicing_4_1.webp and position 0.
            if (!isFirstEnter) {
                editorHost?.onCategoryChanged("poster")
                selectPath =
                    "file:///android_asset/editor_splicings/splicingCollage" + imageSize + "/highRes/splicing_" + imageSize + "_1.webp"

                layoutSelectPosition = 0
            }
            val posterCoverFragment = PosterCoverFragment()
            val args = Bundle()
            args.putInt("posterImageSize", imageSize)
            args.putBoolean("isNewMultiple", isNewMultiple)
            args.putString("key_select_path", selectPath)
            args.putInt("layoutSelectPosition", layoutSelectPosition)
            args.putBoolean("key_is_domestic", isDomestic)
            // The arguments copy the current selection, so the poster fragment starts from
            // selectPath and layoutSelectPosition.
            args.putBoolean("layoutInitLoad", firstLoad)
            posterCoverFragment.setArguments(args)
            fragmentTransaction!!.replace(
                R.id.editor_layout_content,
                posterCoverFragment,
                "CategoryPosterCoverFragment"
            )
            fragmentTransaction!!.commit()
            if (firstLoad) {
                firstLoad = false
            }
        } else if (categoryIndex == 1) {
            llLayoutShop.setVisibility(View.GONE)
            llLayoutBackground.setVisibility(View.GONE)
            layoutContent.setVisibility(View.VISIBLE)
            llLayoutCenterLayout.setVisibility(View.GONE)
            if (!isFirstEnter) {
                editorHost?.onCategoryChanged("collage")
            }
            val multipleCollageFragment = MultipleCollageFragment()
            val args = Bundle()
            args.putInt("imageSize", imageSize)
            // Collage always starts at defaultLayoutPosition, which is 3, not at the position
            // passed in the arguments.
            args.putInt("layoutSelectPosition", defaultLayoutPosition)
            multipleCollageFragment.setArguments(args)
            fragmentTransaction!!.replace(
                R.id.editor_layout_content,
                multipleCollageFragment,
                "MultipleCollageFragment"
            )
            fragmentTransaction!!.commit()
        } else if (categoryIndex == 2) {
            llLayoutShop.setVisibility(View.GONE)
            llLayoutBackground.setVisibility(View.VISIBLE)
            layoutContent.setVisibility(View.GONE)
            llLayoutCenterLayout.setVisibility(View.VISIBLE)
            if (!isFirstEnter) {
                editorHost?.onCategoryChanged("free")
            }
            // The adapter is set again because the splicing category may have replaced it on the
            // same row; the selection then goes back to 0.
            layoutCenter.setAdapter(centerAdapter)
            centerAdapter?.host = this
            centerAdapter?.updateSelection(0)
        } else if (categoryIndex == 3) {
            llLayoutShop.setVisibility(View.VISIBLE)
            llLayoutBackground.setVisibility(View.GONE)
            layoutContent.setVisibility(View.GONE)
            llLayoutCenterLayout.setVisibility(View.VISIBLE)
            if (!isFirstEnter) {
                editorHost?.onCategoryChanged("splicing")
            }
            layoutCenter.setAdapter(splicingAdapter)
            splicingAdapter?.listener = this
        }
        // The top row is highlighted by category because its positions match categoryIndex.
        // Example: moving from poster to splicing sets lastSelected to 0 and selected to 3, and
        // both rows are redrawn.
        val adapter = topAdapter
        if (adapter != null) {
            val position = categoryIndex
            adapter.lastSelected = adapter.selected
            adapter.selected = position
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(adapter.lastSelected)
        }
    }

    /**
     * Positions outside splicingItemList are ignored. A valid one updates the stored path and
     * position, applies that entry's layout through the host activity, moves the adapter highlight
     * and scrolls to it.
     */
    fun selectSplicingItem(position: Int) {
        if (position < 0 || position >= splicingItemList.size) return
        splicingPosition = position
        val localPath: String = splicingItemList[position].settings.localPath
        val splicingLayout = splicingItemList[position].layout
        selectedSplicingPath = localPath
        editorHost?.let {
            PhotoEditorActivity.applySplicingLayout(it.activity, splicingLayout, localPath, position, true)
        }
        val adapter = splicingAdapter
        if (adapter != null) {
            // The old position is saved before the new one is set, so both rows are redrawn. If
            // they are equal, the same row is simply notified twice.
            adapter.previousPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(adapter.previousPosition)
        }
        if (splicingPosition != RecyclerView.NO_POSITION && splicingPosition < splicingItemList.size) {
            layoutCenter.smoothScrollToPosition(splicingPosition)
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here. The shop row acts only in category 3 and the background row
        // only in category 2, and the other categories do nothing.
        val viewId = v!!.id
        if (viewId == R.id.ll_layout_shop) {
            if (categoryIndex == 0) {
            } else if (categoryIndex == 1) {
            } else if (categoryIndex == 2) {
            } else if (categoryIndex == 3) if (activity == null) return else {
                val intent = Intent(activity, SplicingShopActivity::class.java)
                intent.putExtra("selectPosition", splicingPosition)
                intent.putExtra("groupName", groupName)
                intent.putExtra("selectPath", selectedSplicingPath)
                intent.putExtra("isImmersiveStatusBar", isImmersiveStatusBar)
                intent.putExtra(
                    "key_shop_style_type",
                    com.bumptech.glide.c_2.f
                )
                // Launching with splicingRequestCode sends the shop's result to this fragment's
                // onActivityResult.
                startActivityForResult(intent, splicingRequestCode, null)
                requireActivity().overridePendingTransition(
                    R.anim.editor_slide_right_in,
                    R.anim.editor_fragment_none
                )
            }
        } else if (viewId == R.id.ll_layout_background) {
            if (categoryIndex == 0) {
            } else if (categoryIndex == 1) {
            } else if (categoryIndex == 2) {
                val host = editorHost
                if (host != null) {
                    val editorActivity = host.activity
                    // Any open sub-fragment is hidden first so the background fragment can take
                    // the bottom slot.
                    if (editorActivity.subFragment != null) {
                        editorActivity.hideSubFragment(false)
                    }
                    val freeBackgroundFragment = FreeBackgroundFragment()
                    val freeBackground = editorActivity.freeBackgroundLayer
                    // Without a free background layer, the fragment is shown with no arguments and
                    // uses its own defaults.
                    if (freeBackground != null) {
                        val args = Bundle()
                        args.putInt("freeBgPosition", freeBackground.selectedPosition)
                        args.putInt("freeColorPosition", freeBackground.colorPosition)
                        args.putString("freePath", freeBackground.path)
                        args.putBoolean("isShowColor", freeBackground.showColor)
                        args.putBoolean("isCustomImage", freeBackground.customImage)
                        args.putInt("layoutSelectPosition", editorActivity.layoutSelectPosition)
                        args.putInt("freeRadius", freeBackground.radius)
                        args.putBoolean("isCustomColor", freeBackground.isCustomColor)
                        args.putBoolean("isImmersiveStatusBar", editorActivity.isImmersiveStatusBar)
                        val pickerState = freeBackground.style
                        // The position and hue values are only added when a style is present, so
                        // the receiver must allow them to be missing.
                        if (pickerState != null) {
                            args.putFloat("moveX", pickerState.moveX)
                            args.putFloat("moveY", pickerState.moveY)
                            args.putFloat("hue", pickerState.hue)
                        }
                        freeBackgroundFragment.setArguments(args)
                    }
                    editorActivity.showBottomFragment(freeBackgroundFragment)
                }
            } else if (categoryIndex == 3) {
            }
        }
    }

    /**
     * Handles the shop result. A non-empty splicingPath wins over selectPath, the chosen path is
     * looked up by local path, and only a changed position updates the adapter, the layout and the
     * scroll.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == splicingRequestCode) {
            // A RESULT_OK result must carry data; a null Intent throws here.
            val splicingPath = data!!.getStringExtra("splicingPath")
            // This local hides the selectPath field, so a shop result never changes the poster
            // selection path.
            val selectPath = data.getStringExtra("selectPath")
            if (!TextUtils.isEmpty(splicingPath)) {
                selectedSplicingPath = splicingPath
            }
            if (TextUtils.isEmpty(splicingPath) && !TextUtils.isEmpty(selectPath)) {
                selectedSplicingPath = selectPath
            }
            var newPosition = RecyclerView.NO_POSITION
            var i = 0
            val len = splicingItemList.size
            // A linear search where the first entry whose local path matches wins. If there is no
            // match, newPosition stays NO_POSITION, which is -1.
            while (i < len) {
                val sticker = splicingItemList[i].settings
                if (!TextUtils.isEmpty(selectedSplicingPath) && selectedSplicingPath == sticker.localPath) {
                    newPosition = i
                    break
                }
                i++
            }

            // Example: a match at index 2 while splicingPosition is 5 moves the highlight from 5
            // to 2. If nothing matches, splicingPosition becomes -1 and the adapter and scroll are
            // left alone.
            if (newPosition != splicingPosition) {
                splicingPosition = newPosition
                if (newPosition != RecyclerView.NO_POSITION) {
                    val adapter = splicingAdapter
                    if (adapter != null) {
                        adapter.previousPosition = adapter.selectedPosition
                        adapter.selectedPosition = newPosition
                        adapter.notifyItemChanged(newPosition)
                        adapter.notifyItemChanged(adapter.previousPosition)
                    }
                    if (splicingPosition < splicingItemList.size) {
                        val splicingLayout = splicingItemList[splicingPosition].layout
                        // The layout is applied again only when the shop returned a new
                        // splicingPath; a result with only selectPath just moves the highlight.
                        if (!TextUtils.isEmpty(splicingPath)) {
                            editorHost?.let {
                                PhotoEditorActivity.applySplicingLayout(it.activity, splicingLayout, splicingPath, splicingPosition, false)
                            }
                        }
                    }
                }
                if (splicingPosition != RecyclerView.NO_POSITION && splicingPosition < splicingItemList.size) {
                    layoutCenter.smoothScrollToPosition(splicingPosition)
                }
            }
        }
    }

    /**
     * Runs before onViewCreated, so categoryIndex is already set when the adapters and the first
     * category content are built from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        if (hostActivity is EditorHost) {
            editorListener = hostActivity
        }
        val callback = editorListener
        if (callback != null) {
            // The cast requires an EditorHost host to be a PhotoEditorActivity; any other
            // EditorHost throws ClassCastException here.
            val editorActivity = callback as PhotoEditorActivity
            editorHost = editorActivity.editorHost
            // Each edit mode maps to the category index of the matching top tab, and any other
            // mode leaves categoryIndex at 0.
            when (editorActivity.editMode) {
                EditMode.Poster -> {
                    categoryIndex = 0
                }

                EditMode.Collage -> {
                    categoryIndex = 1
                }

                EditMode.Free -> {
                    categoryIndex = 2
                }

                EditMode.Splicing -> {
                    categoryIndex = 3
                }

                else -> {}
            }
        }
    }
}
