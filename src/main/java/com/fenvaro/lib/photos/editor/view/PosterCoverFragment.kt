/*
 * Shows a horizontal strip of poster layouts in a slide-out panel and keeps the chosen poster in
 * step with the editor. onCreate reads the selection, path, poster size and flags from the
 * arguments, and takes the editor host and its theme. onViewCreated wires the clicks and creates
 * the adapter over posterItems. It loads layouts only when the host has no shared cache, and it
 * observes the poster stickers for this size's group. Taps in the strip, results from the poster
 * shop and the disk check in onResume all update selectPosition and selectPath, and hand the
 * chosen layout to the editor holder. showPanel and togglePanel run opposite 0-to-height
 * animations, and isPanelCollapsed decides which way the next toggle goes.
 */
package com.fenvaro.lib.photos.editor.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.adapter.PosterCoverAdapter
import adapter.PosterSelectListener
import app.editor.callbacks.EditorHolder
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.lib.photos.stickershop.activity.PosterShopActivity
import app.cutout.db.DownloadDao
import app.cutout.db.DownloadDatabaseHolder
import app.cutout.db.StickerViewModel
import app.download.model.PlaylistEntry
import v5.ItemInfo
import layout.LayoutViewModel
import java.io.File
import java.util.Locale
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import sweet.selfie.beauty.camera.ar.R

class PosterCoverFragment : Fragment(), View.OnClickListener,
    PosterSelectListener {

    companion object {
        const val INITIAL_SELECTION = 0
    }

    var posterViewModel: DownloadDao? = null
    var editorListener: EditorHost? = null

    var isPanelCollapsed = true
    var slideAnimator: ValueAnimator? = null
    @JvmField var posterRecycler: RecyclerView? = null

    @JvmField val posterItems = ArrayList<ItemInfo>()

    /**
     * -1 means nothing is selected, and notifySelectedPoster does nothing while it holds -1.
     * onCreate overwrites it from layoutSelectPosition, which reads 0 when the key is absent.
     */
    @JvmField var selectPosition = -1
    @JvmField var selectPath: String? = null
    lateinit var posterAdapter: PosterCoverAdapter
    var shopButton: AppCompatImageView? = null
    lateinit var posterMainLayout: LinearLayoutCompat
    lateinit var posterBgLayout: LinearLayout
    lateinit var dragHandle: AppCompatImageView
    lateinit var coverTopLayout: RelativeLayout
    lateinit var shopLayout: LinearLayoutCompat
    var posterImageSize = 0
    var isImmersiveStatusBar = false
    var editorTheme = EditorMode.DEFAULT
    var themeColor = -1


    var groupName: String? = null
    @JvmField val stickerList: ArrayList<PlaylistEntry> = ArrayList()
    /**
     * Set when the shop returned no posterPath but did return a selectPath, so selectPath came
     * from the fallback extra.
     */
    @JvmField var useSelectPath = false

    @JvmField var posterSharedCache: ComponentList<*>? = null

    var isRtl = false


    @JvmField var layoutInitLoaded = false
    @JvmField var layoutsBuilt = false
    /**
     * Set once a shop result has been handled. From then on, onResume no longer resets the
     * selection.
     */
    @JvmField var selectionChanged = false

    @JvmField var isNewMultiple = false

    @JvmField var posterCallback: EditorHolder? = null

    var isDomestic = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isNewMultiple is read from the arguments in onCreate, which runs before onCreateView, so
        // the layout choice reflects it.
        if (isNewMultiple) {
            return inflater.inflate(R.layout.editor_fragment_poster_cover_multiple, container, false)
        }
        return inflater.inflate(R.layout.editor_fragment_poster_cover, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (stickerList != null && !stickerList.isNullOrEmpty()) {
            // Index 0 is where a reset lands, so only selections above 0 and below the sticker
            // count are checked.
            if (selectPosition < stickerList.size && !selectionChanged && selectPosition > INITIAL_SELECTION) {
                var downloadMiss = false
                // Entries marked as downloaded whose file is missing on disk
                for (photoEntry in stickerList) {
                    if (!TextUtils.isEmpty(photoEntry.localPath) && photoEntry.posterType == 2) {
                        val isExisted = File(photoEntry.localPath).exists()
                        if (!isExisted) {
                            // A task is started on its own thread for each missing file, not only
                            // for the selected entry.
                            val posterDownloadTask =
                                androidx.appcompat.widget.k_2(23, this, photoEntry)
                            val downloadThread = Thread(posterDownloadTask)
                            downloadThread.start()
                            downloadMiss = true
                        }
                    }
                }
                // Example: with selectPosition 3 and previousPosition 3, items 0 and 3 are redrawn
                // with the border payload, and previousPosition becomes 0. The adapter is touched
                // only if onViewCreated has built it.
                if (downloadMiss) {
                    selectPosition = INITIAL_SELECTION
                    if (::posterAdapter.isInitialized) {
                        posterAdapter.selectedPosition = selectPosition
                        posterAdapter.notifyItemChanged(
                            selectPosition,
                            R.id.editor_splicing_cover_border
                        )
                        posterAdapter.notifyItemChanged(
                            posterAdapter.previousPosition,
                            R.id.editor_splicing_cover_border
                        )
                        posterAdapter.previousPosition = posterAdapter.selectedPosition
                    }
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shopButton = view.findViewById(R.id.editor_poster_shop)
        posterRecycler = view.findViewById(R.id.editor_poster_recycler)
        shopButton?.setOnClickListener(this)
        posterMainLayout = view.findViewById(R.id.poster_main)
        posterBgLayout = view.findViewById(R.id.ll_poster_bg)
        dragHandle = view.findViewById(R.id.iv_poster_drag)
        dragHandle?.setOnClickListener(this)
        coverTopLayout = view.findViewById(R.id.rl_poster_cover_top)
        shopLayout = view.findViewById(R.id.ll_poster_shop)
        shopLayout.setOnClickListener(this)


        val layoutManager =
            LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, false
            )

        posterRecycler?.layoutManager = layoutManager

        if (editorListener != null) {
            val editorHolder = (editorListener as PhotoEditorActivity).editorHolder
            posterCallback = editorHolder
            // A component list cached on the editor activity means the layouts are not requested
            // again. Only without it is the layout view model asked for the layouts of
            // posterImageSize.
            posterSharedCache = editorHolder.activity.components
            if (posterSharedCache == null) {
                val model =
                    ViewModelProvider(this).get(LayoutViewModel::class.java)
                model.loadLayoutWithFlag(posterImageSize, isDomestic)
                    .observe(viewLifecycleOwner, ChangeObserver(this, 0))
            }

        }

        posterAdapter = PosterCoverAdapter(activity, posterItems, isNewMultiple)
        posterRecycler?.adapter = posterAdapter
        // Registers this fragment as the adapter's PosterSelectListener, whose onPosterSelected is
        // implemented below.
        posterAdapter.listener = this

        posterViewModel =
            DownloadDatabaseHolder.getInstance(requireActivity()).stickerDao


        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        // The view model is made directly by the factory, not through ViewModelProvider, so each
        // view creation gets a new instance. groupName was built in onCreate as posterCollage plus
        // posterImageSize; for example, size 4 gives posterCollage4.
        val viewModel = factory.create(StickerViewModel::class.java)
        viewModel.getPosterStickers(groupName)
            .observe(
                viewLifecycleOwner,
                androidx.lifecycle.m_2(this, 3)
            )

        // Any mode other than DEFAULT takes the tinted look. themeColor is assigned only in WHITE
        // mode; in other modes it keeps its initial -1.
        if (editorTheme != EditorMode.DEFAULT) {
            posterBgLayout.setBackgroundColor(themeColor)
            shopButton?.setColorFilter(resources.getColor(R.color.editor_white_mode_free_bg_color))
            dragHandle.setImageResource(R.drawable.editor_drag_white)
        } else {
            dragHandle.setImageResource(R.drawable.editor_drag_default)
        }

        // The multiple layout hides the top bar and its shop button and shows the separate shop
        // row. Both shop views lead to the same branch in onClick.
        if (isNewMultiple) {
            coverTopLayout.visibility = View.GONE
            shopLayout.visibility = View.VISIBLE
            shopButton?.visibility = View.GONE
        }


    }


    /**
     * Applies selectPosition to the adapter, with selected and previous set to the same index, and
     * refreshes every row. It then hands the item's layout to the editor holder, but skips that
     * when mimeType is empty, the index is past posterItems or the item has no layout.
     */
    fun notifySelectedPoster(mimeType: String?) {
        posterCallback
            ?.let {
                if (selectPosition != -1) {
                    posterAdapter.selectedPosition = selectPosition
                    posterAdapter.previousPosition = selectPosition
                    posterAdapter.notifyDataSetChanged()
                    if (selectPosition < posterItems.size) {
                        val layout = posterItems[selectPosition].layout
                        if (!TextUtils.isEmpty(mimeType) && layout != null) {
                            it.onPosterSelected(layout, mimeType, selectPosition)
                        }
                    }
                }
            }

    }


    /**
     * Scans for the first item whose resource local path equals mimeType. Null or empty input, or
     * no match, gives -1. Example: with paths a, b, b, looking up b returns 1.
     */
    fun findPosterIndex(mimeType: String?): Int {
        var result = -1
        mimeType?.let {
            for (i in posterItems.indices) {
                val mime = posterItems[i].resource.localPath
                if (!TextUtils.isEmpty(it) && it == mime) {
                    result = i
                    break
                }
            }
        }
        return result
    }

    override fun onPosterSelected(position: Int, info: ItemInfo) {


        // The position is stored even when there is no editor holder, so a later shop launch still
        // passes it on.
        selectPosition = position
        if (posterCallback != null) {
            posterCallback?.let {
                if (position < posterItems.size) {
                    selectPath = info.resource.localPath
                    val layout = info.layout
                    if (selectPath != null && layout != null) {
                        it.onPosterSelected(layout, selectPath, position)
                    }
                    // Keep the previous item visible for right-to-left layouts
                    if (selectPosition >= 1 && isRtl) {
                        posterRecycler?.smoothScrollToPosition(selectPosition - 1)
                    }

                }
            }
        }

    }


    /**
     * Expands the panel only when it is collapsed and its views exist. Otherwise, if
     * isNeedCallback is set, the editor holder is told at once that the animation has ended.
     */
    fun showPanel(
        duration: Int,
        isNeedCallback: Boolean
    ) {

        if (::posterBgLayout.isInitialized && isPanelCollapsed) {
            val startValue = posterBgLayout.height
            // Animates from 0 to the current height of posterBgLayout. A layout not yet measured
            // has height 0, which gives a run from 0 to 0.
            val endValue = 1f * startValue
            // Item selection is disabled while the panel expands; the animation's end enables it again.
            posterAdapter.selectable = false
            val animator =
                ValueAnimator.ofFloat(0f, endValue).apply {
                    this.duration = duration.toLong()

                }
            slideAnimator = animator
            animator.addUpdateListener(TranslationUpdateListener2(this, 0))

            animator.addListener(AnimatorEndListener(0, this, isNeedCallback))
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    posterAdapter.selectable = true
                }
            })
            animator.start()
            // Marked expanded at the start, not at the end, so a second call during the animation
            // takes the else branch.
            isPanelCollapsed = false
            dragHandle?.isSelected = true
        } else {
            if (isNeedCallback) {
                posterCallback?.notifyAnimationEnd()
            }
        }

    }

    @JvmField var isPanelAnimating = false

    /**
     * When collapsed, it expands through showPanel without the end callback. When expanded, it
     * runs the reverse animation from the height to 0, always over 500 ms whatever duration is
     * passed, and re-enables selection at once.
     */
    fun togglePanel(duration: Int) {
        if (isPanelCollapsed) {
            showPanel(duration, false)
        } else {
            if (::posterBgLayout.isInitialized) {
                val startValue = posterBgLayout.height
                val endValue = 1f * startValue
                posterAdapter.selectable = true
                val animator =
                    ValueAnimator.ofFloat(endValue, 0f).apply {
                        this.duration =
                            500
                    }
                slideAnimator = animator
                animator.addUpdateListener(TranslationUpdateListener2(this, 1))

                animator.start()
                isPanelCollapsed = true
                dragHandle?.isSelected = false
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Both shop views start the poster shop with request code 33 and the current
            // selection, path and group. The result is handled in onActivityResult.
            R.id.editor_poster_shop, R.id.ll_poster_shop -> {
                if (activity != null) {
                    val activity = requireActivity()
                    val intent = Intent(activity, PosterShopActivity::class.java)
                    intent.putExtra("selectPosition", selectPosition)
                    intent.putExtra("groupName", groupName)
                    intent.putExtra("selectPath", selectPath)
                    intent.putExtra("isImmersiveStatusBar", isImmersiveStatusBar)
                    intent.putExtra(
                        "key_shop_style_type",
                        com.bumptech.glide.c_2.f
                    )
                    startActivityForResult(intent, 33)
                    activity.overridePendingTransition(
                        R.anim.editor_slide_right_in,
                        R.anim.editor_fragment_none
                    )
                }
            }
            R.id.iv_poster_drag -> {
                if (posterCallback == null) {
                    return
                }
                // The drag handle toggles the panel through the activity's posterFragment, not
                // this instance directly, and only while the activity is not busy.
                val posterFragment = posterCallback?.activity?.posterFragment
                if (!posterCallback!!.activity.isBusy && posterFragment != null) {

                    posterFragment.togglePanel(500)
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request 33 are handled. Example: an empty posterPath with a
        // selectPath extra p gives selectPath p and useSelectPath true. The index lookup still
        // uses posterPath, so selectPosition becomes -1, notifySelectedPoster does nothing and no
        // scroll happens.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                33 -> {
                    val posterPath = data?.getStringExtra("posterPath")
                    val posterSelectPath = data?.getStringExtra("selectPath")
                    selectPath = posterPath
                    if (TextUtils.isEmpty(selectPath) && !TextUtils.isEmpty(posterSelectPath)) {
                        useSelectPath = true
                        selectPath = posterSelectPath
                    }
                    selectPosition = findPosterIndex(posterPath)
                    selectionChanged = true
                    notifySelectedPoster(posterPath)
                    if (INITIAL_SELECTION <= selectPosition) {
                        posterRecycler?.scrollToPosition(selectPosition)
                    }
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (activity is EditorHost) {
            editorListener = activity as EditorHost
        }
        val bundle = arguments
        bundle?.let {
            // getInt and getBoolean return 0 and false for missing keys, so an absent
            // layoutSelectPosition selects index 0.
            selectPosition =
                it.getInt("layoutSelectPosition")
            selectPath = it.getString("key_select_path")
            posterImageSize =
                it.getInt("posterImageSize")
            layoutInitLoaded = it.getBoolean("layoutInitLoad")
            isNewMultiple = it.getBoolean("isNewMultiple")
            groupName = "posterCollage" + posterImageSize
            isImmersiveStatusBar = it.getBoolean("isImmersiveStatusBar", false)
            isDomestic = it.getBoolean("key_is_domestic", false)

        }
        if (editorListener != null) {
            editorTheme = (editorListener as PhotoEditorActivity).editorMode
        }
        // Only WHITE mode assigns themeColor, using the editor_white colour.
        if (editorTheme == EditorMode.WHITE) {
            val colorStart = resources.getColor(R.color.editor_white_mode_color)
            val colorEnd = resources.getColor(R.color.editor_white)
            themeColor = colorEnd


        } else {

            val colorStart = resources.getColor(R.color.editor_colorPrimary)

        }

        // isRtl is set only when the default language code is ar.
        if (Locale.getDefault().language != null && Locale.getDefault()
                .language.trim() == "ar"
        ) {
            isRtl = true
        }
    }

}
