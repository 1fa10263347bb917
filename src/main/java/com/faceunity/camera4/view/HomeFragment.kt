/*
 * Builds the home screen by inflating the layout by hand, checking each required view and wrapping
 * the views in a HomeFragmentBinding, which onViewCreated then uses to wire the toolbar, four
 * horizontal lists, the bottom-bar buttons and the camera button animations. List contents arrive
 * by collecting ExportViewModel flows in the view lifecycle scope, while export, VIP and billing
 * state go to collectors that receive the binding. onClick either navigates or hands the tap to
 * the view model or the billing manager. Picked images come back through onActivityResult, where
 * the request code chooses the AI effect whose work is queued before AiEffectLoadActivity opens.
 */
package com.faceunity.camera4.view

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.l1_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.InAppBillingAndAdsManager
import callback.HomeFragmentToolbarClickHandler
import com.fenvaro.media.cv.ai.set.CartoonType
import com.fenvaro.media.cv.ai.set.SketchType
import com.faceunity.camera4.adapter.AdapterCallback
import com.faceunity.camera4.adapter.HotTemplateAdapter
import com.faceunity.camera4.adapter.MultiTypeAdapter
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.camera4.ui.CarouselView
import com.faceunity.fu_ui.view.PreViewUpdateCoroutine
import com.google.android.material.imageview.ShapeableImageView
import databinding.HomeFragmentBinding
import decoration.SpaceItemDecoration
import app.effect.data.AiEffectData
import app.effect.data.AiEffectType
import facestudio.FaceStudioHelper
import kotlinx.coroutines.launch
import okhttp3.q0_2
import sweet.selfie.beauty.camera.ar.R
import java.util.UUID
import javax.inject.Inject

/**
 * 主页主界面
 */
class HomeFragment : HiltInjectableFragment(1), AdapterCallback, View.OnClickListener {

    /**
     * Field-injected; onViewCreated, onClick and onDestroyView all dereference it, so it must be
     * set before the view is created.
     */
    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager
    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: HomeFragmentBinding
    /**
     * Scoped to the host activity, so this fragment shares the instance and its flows with any
     * other fragment of the same activity.
     */
    val viewModel: ExportViewModel by activityViewModels()

    /**
     * Enabled from construction; once registered in onCreate it intercepts Back only while this
     * fragment is at least started, and finishes the whole activity instead of popping a back
     * stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    /**
     * Builds the binding by hand instead of calling an inflate helper, so every id listed below
     * must exist in fragment_home_app.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_home_app, container, false)
        // Views are checked in layout order; the first missing one aborts with its resource name
        fun <T : View> findRequired(id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val btnImageThumbnail = findRequired<FrameLayout>(R.id.btn_imageThumbnail)
        val btnStickerRefresh = findRequired<AppCompatImageButton>(R.id.btn_stickerRefresh)
        val btnSubscribe = findRequired<FrameLayout>(R.id.btn_subscribe)
        val btnTemplateRefresh = findRequired<AppCompatImageButton>(R.id.btn_templateRefresh)
        // Looked up only so a missing view fails here; the binding does not receive it, as with
        // the other unassigned lookups below.
        findRequired<ConstraintLayout>(R.id.carousel_bottom_layout)
        val carouselView = findRequired<CarouselView>(R.id.carousel_view)
        val homeBottomBannerLayout = findRequired<FrameLayout>(R.id.home_bottom_banner_layout)
        findRequired<LinearLayoutCompat>(R.id.home_bottomBar)
        val homeBtnBeauty = findRequired<AppCompatTextView>(R.id.home_btnBeauty)
        val homeBtnCamera = findRequired<AppCompatImageButton>(R.id.home_btnCamera)
        val homeBtnFilter = findRequired<AppCompatTextView>(R.id.home_btnFilter)
        val homeBtnSticker = findRequired<AppCompatTextView>(R.id.home_btnSticker)
        val homeBtnVideo = findRequired<AppCompatTextView>(R.id.home_btnVideo)
        val homeScrollView = findRequired<NestedScrollView>(R.id.home_scrollView)
        val homeToolbar = findRequired<Toolbar>(R.id.home_toolbar)
        findRequired<AppCompatImageView>(R.id.icon_ai_effect_hot)
        val iconImageThumbnail = findRequired<ShapeableImageView>(R.id.icon_imageThumbnail)
        val listAiEffect = findRequired<RecyclerView>(R.id.list_ai_effect)
        val listEditor = findRequired<RecyclerView>(R.id.list_editor)
        val listSticker = findRequired<RecyclerView>(R.id.list_sticker)
        val listTemplate = findRequired<RecyclerView>(R.id.list_template)
        findRequired<AppCompatTextView>(R.id.title_ai_effect)
        findRequired<AppCompatTextView>(R.id.title_editor)
        findRequired<AppCompatTextView>(R.id.title_sticker)
        findRequired<AppCompatTextView>(R.id.title_template)
        // The cast requires the layout root to be a ConstraintLayout, and the arguments must
        // follow the constructor order exactly because many of them share a type.
        viewBinding = HomeFragmentBinding(
            rootView as ConstraintLayout,
            btnImageThumbnail,
            btnStickerRefresh,
            btnSubscribe,
            btnTemplateRefresh,
            carouselView,
            homeBottomBannerLayout,
            homeBtnBeauty,
            homeBtnCamera,
            homeBtnFilter,
            homeBtnSticker,
            homeBtnVideo,
            homeScrollView,
            homeToolbar,
            iconImageThumbnail,
            listAiEffect,
            listEditor,
            listSticker,
            listTemplate
        )
        // carouselCallback is a property initialised at construction, so it is already set here
        // even though it is declared below.
        carouselView.carouseCallback = carouselCallback
        return viewBinding.root
    }

    /**
     * Created once per fragment instance and reused each time the view is recreated.
     */
    val carouselCallback = PreViewUpdateCoroutine(this, 1)

    /**
     * Only the AI effect adapter uses this shared instance; the editor and sticker adapters each
     * get a fresh HomeFragmentHolder.
     */
    val itemClickListener = HomeFragmentHolder(this)

    /**
     * Nullable and set in onViewCreated, so onDestroyView can cancel whichever animations were
     * actually loaded.
     */
    @JvmField var voiceButtonAnimation: Animation? = null
    var exitAnimation: Animation? = null
    var inAnimation: Animation? = null
    /**
     * Cancels the three animations before removing the banner; when the fragment is already
     * detached, activity is null and the banner removal is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        voiceButtonAnimation?.cancel()
        exitAnimation?.cancel()
        inAnimation?.cancel()
        activity?.let {
            inAppBillingAndAdsManager.removeBanner(it, viewBinding.homeBottomBannerLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            // Two separate HomeToolbarScrollListener instances are built from the binding, one for
            // window insets and one for scroll changes.
            ViewCompat.setOnApplyWindowInsetsListener(view, HomeToolbarScrollListener(this))
            homeToolbar.setOnMenuItemClickListener(HomeFragmentToolbarClickHandler(this@HomeFragment, 15))
            homeScrollView.setOnScrollChangeListener(HomeToolbarScrollListener(this))

            homeBtnBeauty.setOnClickListener(this@HomeFragment)
            homeBtnSticker.setOnClickListener(this@HomeFragment)
            homeBtnFilter.setOnClickListener(this@HomeFragment)
            homeBtnVideo.setOnClickListener(this@HomeFragment)
            // Item Decoration
            val offset = resources.getDimensionPixelOffset(R.dimen.list_align_start_offset)
            // One ItemSpacingDecoration instance is added to the sticker, template and AI effect
            // lists; the editor list does not get it.
            val itemDecoration = ItemSpacingDecoration(this@HomeFragment, offset)
            // List Editor
            val layoutManagerEditor = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            listEditor.layoutManager = layoutManagerEditor
            val editAdapter = HomeEditAdapter(requireContext())
            listEditor.adapter = editAdapter
            // The editor adapter reports through its own listener property, the sticker adapter
            // through stickerListener.
            editAdapter.listener = HomeFragmentHolder(this@HomeFragment)
            // List Sticker
            val stickerAdapter = HomeStickerAdapter(requireContext())
            val layoutManagerSticker = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            listSticker.layoutManager = layoutManagerSticker
            listSticker.adapter = stickerAdapter
            btnStickerRefresh.setOnClickListener(this@HomeFragment)
            stickerAdapter.stickerListener = HomeFragmentHolder(this@HomeFragment)
            // Only this shared decoration spaces the sticker list, unlike the template and AI
            // effect lists below.
            listSticker.addItemDecoration(itemDecoration)
            // List Template
            val layoutManagerTemplate = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listTemplate.layoutManager = layoutManagerTemplate
            val itemTemplateDecoration = SpaceItemDecoration(resources.getDimension(R.dimen.carouse_bottom_recyclerview_item_decoration).toInt())
            // The template list also gets the shared decoration a few lines down; RecyclerView
            // adds the offsets of every decoration, so both spacings apply.
            listTemplate.addItemDecoration(itemTemplateDecoration)
            val hotTemplateAdapter = HotTemplateAdapter(requireContext()).apply {
                listener = this@HomeFragment
            }
            listTemplate.adapter = hotTemplateAdapter
            listTemplate.addItemDecoration(itemDecoration)
            btnTemplateRefresh.setOnClickListener(this@HomeFragment)
            // List AI Effect
            val layoutManagerAiEffect = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listAiEffect.layoutManager = layoutManagerAiEffect
            val itemAiEffectDecoration = SpaceItemDecoration(resources.getDimension(R.dimen.carouse_bottom_recyclerview_item_decoration).toInt())
            listAiEffect.addItemDecoration(itemAiEffectDecoration)
            // Seven fixed entries, each pairing a preview image with its effect type; the list
            // shows them in this order.
            val aiEffectDateSet = arrayListOf<AiEffectData>()
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_3d_cartoon, AiEffectType.THREE_D_CARTOON))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_hand_drawn, AiEffectType.HAND_DRAWN))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_ai_sketch, AiEffectType.AI_SKETCH))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_art_style, AiEffectType.ART_STYLE))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_sketch, AiEffectType.SKETCH))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_colorize, AiEffectType.COLORIZE))
            aiEffectDateSet.add(AiEffectData(R.mipmap.ai_effect_img_face_studio, AiEffectType.FACE_STUDIO))
            // The shared itemClickListener receives taps on these entries.
            val aiEffectAdapter = MultiTypeAdapter(aiEffectDateSet, itemClickListener)
            listAiEffect.adapter = aiEffectAdapter
            listAiEffect.addItemDecoration(itemDecoration)
            // Loaded here but not started anywhere in this file.
            voiceButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.voice_button_anim)
            // 底部按钮动画
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.voice_button_exit_anim).apply {
                // Both animations use HomeAnimationListener and differ only in the second
                // argument: 0 for the exit animation, 1 for the entrance.
                setAnimationListener(HomeAnimationListener(this@HomeFragment, 0))
            }
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.voice_button_in_anim).apply {
                setAnimationListener(HomeAnimationListener(this@HomeFragment, 1))
            }
            // The camera button plays its entrance animation as soon as the view is wired.
            homeBtnCamera.startAnimation(inAnimation)
            homeBtnCamera.setOnClickListener(this@HomeFragment)
            // Button
            btnSubscribe.setOnClickListener(this@HomeFragment)
            btnImageThumbnail.setOnClickListener(this@HomeFragment)
            // launch collects
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.progressState.collect {
                    // Each emission replaces the sticker adapter's contents; the cast expects the
                    // flow to emit lists.
                    stickerAdapter.submitList(it as List<*>)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.actionState.collect {
                    // Template refreshes started from onClick reach the screen through this flow.
                    hotTemplateAdapter.submitList(it as List<*>)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // HomeUiStateCollector is built here with the fragment first, and for the VIP
                // state below with the binding first.
                viewModel.exportStatus.collect(HomeUiStateCollector(this@HomeFragment, viewBinding))
            }
            viewLifecycleOwner.lifecycleScope.launch {
                (inAppBillingAndAdsManager as VipManager).vipState.collect(HomeUiStateCollector(viewBinding, this@HomeFragment))
            }
            // collectBillingState suspends until this view's scope is cancelled.
            viewLifecycleOwner.lifecycleScope.launch { collectBillingState(viewBinding) }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Works in two passes: the navigation ids, each of which returns, inside a try, then the
     * refresh, subscribe and thumbnail ids, which only the second when can match.
     */
    override fun onClick(v: View) {
        val id = v.id
        try {
            when (id) {
                R.id.home_btnBeauty -> {
                    findNavController().navigate(l1_2.e(1, null, 6))
                    return
                }
                R.id.home_btnSticker -> {
                    findNavController().navigate(l1_2.e(3, null, 6))
                    return
                }
                R.id.home_btnFilter -> {
                    findNavController().navigate(l1_2.e(2, null, 6))
                    return
                }
                R.id.home_btnVideo -> {
                    findNavController().navigate(l1_2.e(4, null, 6))
                    return
                }
                R.id.home_btnCamera -> {
                    findNavController().navigate(l1_2.e(0, null, 7))
                    return
                }
            }
        } catch (e: Exception) {
            // Any exception from findNavController or navigate ends the click quietly, for example
            // a tap arriving after the fragment has left its NavHost.
            return
        }
        when (id) {
            R.id.btn_stickerRefresh -> {
                val model = viewModel
                // Launched in the view model's scope, so the refresh keeps running if this view is
                // destroyed; the sender is invoked with the launched coroutine's scope.
                model.viewModelScope.launch {
                    PrimaryTimestampSender(model)(this)
                }
            }
            R.id.btn_templateRefresh -> {
                val model = viewModel
                model.viewModelScope.launch {
                    SecondaryTimestampSender(model)(this)
                }
            }
            R.id.btn_subscribe -> {
                context?.let {
                    // The cast requires the fragment's context to be a ContextWrapper; an Activity
                    // host is one.
                    inAppBillingAndAdsManager.startVipActivity(it as ContextWrapper)
                }
            }
            R.id.btn_imageThumbnail -> {
                activity?.let {
                    // The action wrapping the activity is handed to the manager instead of running
                    // here, so the manager controls when it runs.
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(it, LaunchCameraHomeAction(it))
                }
            }
        }
    }

    /**
     * Request codes 1 to 7 pick the effect; any other code leaves reqId null, so nothing opens.
     * Example: code 5 with one returned image sets AI_SKETCH and passes that image with
     * SketchType.Full to q0_2.x, and a returned UUID opens AiEffectLoadActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uriList = arrayListOf<Uri>()
            if (data.hasExtra("key-select-uris")) {
                // Declared nullable because the extra may be missing or hold another type.
                val uri: List<Uri>? = data.getParcelableArrayListExtra("key-select-uris")
                uri?.let {
                    uriList.addAll(it)
                }
            }
            // Uses the first URI. With no "key-select-uris" extra, or an empty list, uriList
            // stays empty and the result is ignored.
            val currentUri = uriList.firstOrNull() ?: return
            // Both stay null for an unknown request code or a detached fragment; only a non-null
            // reqId leads to the load screen.
            var reqId: UUID? = null
            var type: AiEffectType? = null
            when (requestCode) {
                1 -> {
                    type = AiEffectType.THREE_D_CARTOON
                    // context is null once the fragment is detached; the work is then not queued.
                    context?.let { reqId = q0_2.w(it, currentUri, CartoonType.ThreeD) }
                }
                2 -> {
                    type = AiEffectType.HAND_DRAWN
                    context?.let { reqId = q0_2.w(it, currentUri, CartoonType.HandDraw) }
                }
                3 -> {
                    type = AiEffectType.SKETCH
                    context?.let { reqId = q0_2.w(it, currentUri, CartoonType.Sketch) }
                }
                4 -> {
                    type = AiEffectType.ART_STYLE
                    context?.let { reqId = q0_2.w(it, currentUri, CartoonType.Art) }
                }
                5 -> {
                    type = AiEffectType.AI_SKETCH
                    context?.let { reqId = q0_2.x(it, currentUri, SketchType.Full) }
                }
                6 -> {
                    type = AiEffectType.COLORIZE
                    context?.let { reqId = q0_2.s(it, currentUri) }
                }
                7 -> {
                    type = AiEffectType.FACE_STUDIO
                    // Face studio work is queued through FaceStudioHelper instead of q0_2, but
                    // yields a request id the same way.
                    context?.let { reqId = FaceStudioHelper.enqueueFaceStudioWork(it, currentUri) }
                }
            }
            // Runs only when a branch above produced an id, which also means type was set.
            reqId?.let {
                val loadIntent = Intent(context, AiEffectLoadActivity::class.java)
                // The load screen gets all three values as strings: the effect type's toString,
                // the work request UUID and the source image URI.
                loadIntent.putExtra("key_ai_effect_type", type.toString())
                loadIntent.putExtra("key_work_request_id", it.toString())
                loadIntent.putExtra("key_current_uri", currentUri.toString())
                startActivity(loadIntent)
            }
        }
    }

    /**
     * Adding the callback with this fragment as owner removes it automatically when the fragment
     * is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            it.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        }
    }

}
