/*
 * Runs a four-page onboarding guide. onCreate inflates the layout, resolves its child views into a
 * b_2 holder, and wires three views: a ViewPager2 of top images, a TabLayout indicator and an
 * action text that finishes the activity. Page state flows one way. GuidePageChangeCallback writes
 * the selected position into GuidePageViewModel.page, and two coroutines that collect that flow
 * set the title, the tip and the action label. All of them reach the same view model through
 * guideModel().
 */
package com.faceunity.camera4.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.consent_sdk.b_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 引导页
 */
class GuidePageActivity : AppCompatActivity() {

    companion object {
        /**
         * This list is the only page content the adapter and both collectors use. The page count,
         * and so the last index that switches the action label, follows its size: 4 pages, last
         * index 3.
         */
        val pages = listOf(
            GuidePageItem(
                R.string.app_guide_page_title_1,
                R.string.app_guide_page_tip_1,
                R.mipmap.iv_guide_page_top_1
            ),
            GuidePageItem(
                R.string.app_guide_page_title_2,
                R.string.app_guide_page_tip_2,
                R.mipmap.iv_guide_page_top_2
            ),
            GuidePageItem(
                R.string.app_guide_page_title_3,
                R.string.app_guide_page_tip_3,
                R.mipmap.iv_guide_page_top_3
            ),
            GuidePageItem(
                R.string.app_guide_page_title_4,
                R.string.app_guide_page_tip_4,
                R.mipmap.iv_guide_page_top_4
            ),
        )
    }

    private lateinit var viewBinding: b_2

    /**
     * It is registered disabled (isEnabled false), so it does not intercept back presses and the
     * default back handling still runs. It would only swallow back if isEnabled were set to true.
     */
    private val onBackPressedCallback = object :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            //no op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars from the start.
        // The insets listener below then pads the content back inside them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val view = layoutInflater.inflate(2131558454, null, false)
        // Look up every required child view; the first missing one is reported by its resource name
        var id = 2131363182
        val binding = run {
            val actionText = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                ?: return@run null
            // id is reassigned before every lookup. When a lookup returns null and run yields
            // null, id still holds that lookup's ID for the exception message.
            id = 2131363183
            val viewPager = ViewBindings.findChildViewById<android.view.View>(view, id) as ViewPager2?
                ?: return@run null
            id = 2131363184
            val tabLayout = ViewBindings.findChildViewById<android.view.View>(view, id) as TabLayout?
                ?: return@run null
            id = 2131363185
            val firstView = ViewBindings.findChildViewById<android.view.View>(view, id)
                ?: return@run null
            id = 2131363186
            val secondText = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                ?: return@run null
            id = 2131363187
            val thirdText = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                ?: return@run null
            id = 2131363612
            val secondView = ViewBindings.findChildViewById<android.view.View>(view, id)
                ?: return@run null
            id = 2131363700
            val container = ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?
                ?: return@run null
            b_2(
                view as ConstraintLayout, actionText, viewPager, tabLayout, firstView,
                secondText, thirdText, secondView, container
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        viewBinding = binding
        setContentView(view)

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the decor view by the system bar insets. Returning the insets unconsumed lets
            // child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        (viewBinding.b as ViewPager2).adapter = GuidePageAdapter(this)
        // The empty configure lambda gives each tab no text or icon. attach() creates one tab per
        // adapter item and keeps tab and page selection in sync both ways.
        TabLayoutMediator(viewBinding.c as TabLayout, viewBinding.b as ViewPager2) { _, _ -> }.attach()
        (viewBinding.a as AppCompatTextView).setOnClickListener { finish() }
        (viewBinding.b as ViewPager2).registerOnPageChangeCallback(GuidePageChangeCallback(this))
        // Both collectors run until lifecycleScope cancels them on destroy, because
        // StateFlow.collect never completes. A StateFlow delivers its current value at once, so
        // the texts show the stored page (0 on first launch) before any swipe.
        lifecycleScope.launch { collectPages(this@GuidePageActivity) }
        lifecycleScope.launch { collectState(this@GuidePageActivity) }
    }
}

/** One guide page: its title, its tip and its top image. */
data class GuidePageItem(val title: Int, val tip: Int, val image: Int)

/** The guide's current page, kept across configuration changes. */
class GuidePageViewModel : ViewModel() {
    /**
     * Starts at 0, the pager's first item. A StateFlow skips a value equal to its current one, so
     * reselecting the same position does not re-run the collectors.
     */
    val page = MutableStateFlow(0)
}

/**
 * ViewModelProvider(this) returns the same instance for this activity on every call and keeps it
 * across configuration changes, so the callback and both collectors share one page flow.
 */
private fun GuidePageActivity.guideModel() = ViewModelProvider(this)[GuidePageViewModel::class.java]

/** Shows the top image of each of [GuidePageActivity.pages]. */
class GuidePageAdapter(private val activity: GuidePageActivity) :
    RecyclerView.Adapter<GuidePageAdapter.Holder>() {
    class Holder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    /**
     * ViewPager2 requires each page to fill it, hence MATCH_PARENT on both axes. Without it the
     * pager throws when the page is attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        AppCompatImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.image.setImageResource(GuidePageActivity.pages[position].image)

    override fun getItemCount() = GuidePageActivity.pages.size
}

/** Records the selected page. */
class GuidePageChangeCallback(private val activity: GuidePageActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.guideModel().page.value = position
    }
}

/** Shows the current page's title and tip. */
internal suspend fun collectPages(activity: GuidePageActivity) {
    activity.guideModel().page.collect { position ->
        val item = GuidePageActivity.pages[position]
        activity.findViewById<AppCompatTextView>(R.id.guide_page_tv_title).setText(item.title)
        activity.findViewById<AppCompatTextView>(R.id.guide_page_tv_tip).setText(item.tip)
    }
}

/** The action reads "Skip" until the last page, then "Start". */
internal suspend fun collectState(activity: GuidePageActivity) {
    // With 4 pages, lastIndex is 3: positions 0 to 2 show the skip string and 3 shows the start
    // string. Either label finishes the activity through the same click listener.
    activity.guideModel().page.collect { position ->
        activity.findViewById<AppCompatTextView>(R.id.guide_page_action_text).setText(
            if (position == GuidePageActivity.pages.lastIndex) R.string.app_guide_page_start else R.string.app_guide_page_skip
        )
    }
}
