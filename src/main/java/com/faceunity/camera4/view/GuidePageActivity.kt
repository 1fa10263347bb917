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
import androidx.viewpager2.widget.ViewPager2
import binding.BindingViews
import com.google.android.gms.internal.consent_sdk.b_2
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import tabs.TabPagerMediator

/**
 * 引导页
 */
class GuidePageActivity : AppCompatActivity() {

    companion object {
        /**
         * Four entries, each holding a title string, a tip string and a top image resource.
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
     * Created disabled, so back presses pass through. Once enabled, it consumes them and does
     * nothing.
     */
    private val onBackPressedCallback = object :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            //no op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any content being set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val view = layoutInflater.inflate(2131558454, null, false)
        // Look up every required child view; the first missing one is reported by its resource name
        var id = 2131363182
        // id must be reassigned before each lookup, or the exception would name the wrong view.
        val binding = run {
            val actionText = BindingViews.findChildView(view, id) as AppCompatTextView?
                ?: return@run null
            id = 2131363183
            val viewPager = BindingViews.findChildView(view, id) as ViewPager2?
                ?: return@run null
            id = 2131363184
            val tabLayout = BindingViews.findChildView(view, id) as TabLayout?
                ?: return@run null
            id = 2131363185
            val firstView = BindingViews.findChildView(view, id)
                ?: return@run null
            id = 2131363186
            val secondText = BindingViews.findChildView(view, id) as AppCompatTextView?
                ?: return@run null
            id = 2131363187
            val thirdText = BindingViews.findChildView(view, id) as AppCompatTextView?
                ?: return@run null
            id = 2131363612
            val secondView = BindingViews.findChildView(view, id)
                ?: return@run null
            id = 2131363700
            val container = BindingViews.findChildView(view, id) as FrameLayout?
                ?: return@run null
            b_2(
                view as ConstraintLayout, actionText, viewPager, tabLayout, firstView,
                secondText, thirdText, secondView, container
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // Assigned before setContentView and before the casts below, which read its fields.
        viewBinding = binding
        setContentView(view)

        // Pads the decor view by the system bar insets, since edge-to-edge lets content draw under
        // them. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        (viewBinding.b as ViewPager2).adapter = GuidePageAdapter(this)
        // The adapter is set first, before the mediator attaches to the pager.
        TabPagerMediator(viewBinding.c as TabLayout, viewBinding.b as ViewPager2) { _, _ -> }.attach()
        (viewBinding.a as AppCompatTextView).setOnClickListener { finish() }
        (viewBinding.b as ViewPager2).registerOnPageChangeCallback(GuidePageChangeCallback(this))
        // Two separate coroutines, so each collection runs independently. Both are cancelled when
        // the lifecycle is destroyed.
        lifecycleScope.launch { collectPages(this@GuidePageActivity) }
        lifecycleScope.launch { collectState(this@GuidePageActivity) }
    }
}
