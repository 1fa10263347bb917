/*
 * Builds the VIP purchase screen around a VipDiscountController. onCreate sets up edge-to-edge
 * drawing, fills the title, background and feature rows from intent extras, and wires the buttons
 * to BillingClickListener action codes. It then collects the controller's billingStateFlow while
 * STARTED. Each state goes through onEach, which first shows only the progress view. For
 * StoreDetails it binds offers through bindOffers and reveals the offer and purchase sections; for
 * StoreList it reveals the activated section. bindOffers resizes the offer rows to the product
 * count, rebuilds the holders and picks a default through selectOffer, which keeps selectedOffer
 * and each row's look in step.
 */
package fenvaro.iab.lib.vip.activity

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.VipDiscountController

import com.fenvaro.banner.adapter.MultiActionClickListener

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import insets.InsetsListener

import sweet.selfie.beauty.camera.ar.R

import ui.SubscriptionProduct

import vi.StoreDetails
import vi.StoreList
import vi.VipState

import scroll.ScrollChangeListener

open class KuxunVipBillingActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; the state collection and onDestroy both rely on it already
     * existing.
     */
    lateinit var vipApi: VipDiscountController

    /**
     * Taken from the "debug" boolean extra, false when absent.
     */
    var debugMode: Boolean = false

    var loadJob: Job? = null

    /**
     * Rebuilt by bindOffers in child order, so holder i always pairs with product i and with
     * selectedOffer.
     */
    var offers: List<BillingOfferViewHolder> = emptyList()

    /**
     * -1 means nothing is selected; selectOffer also receives -1 when there is no default offer,
     * since indexOf(null) is -1.
     */
    var selectedOffer: Int = -1

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vipApi = VipDiscountController(this)
        // 沉浸式
        enableEdgeToEdge()
        // false gives light status-bar icons for a dark header; true gives dark navigation-bar
        // icons.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = true
        }
        // 切换布局
        setContentView(R.layout._kuxun_iab_vip_billing)
        val content = findViewById<View>(R.id._kuxun_iab_div_content)
        // Edge-to-edge draws behind the system bars, so the content view pads itself through
        // InsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(content, InsetsListener(3))
        // With a null intent, the back button, title, background and feature rows are all left
        // unset.
        val extras = intent
        if (extras != null) {
            debugMode = extras.getBooleanExtra("debug", false)
            this.findViewById<View?>(R.id._kuxun_iab_btn_back)?.setOnClickListener(BillingClickListener(this,0))
            // The as? cast yields null when the layout replaces this view with a non-TextView; the
            // default title is then skipped and only logged.
            val titleView = findViewById<View>(R.id._kuxun_iab_tv_app_name) as? TextView
            if (titleView != null) {
                lifecycleScope.launch {
                    // Shows the host app's label as resolved by the package manager.
                    titleView.text = this@KuxunVipBillingActivity.packageManager.getApplicationInfo(
                        this@KuxunVipBillingActivity.packageName, 0
                    ).loadLabel(this@KuxunVipBillingActivity.packageManager).toString()
                }
            } else {
                Log.d(KuxunVipBillingActivity::class.simpleName, "onCreate:默认title方案已被替换")
            }
            val v = findViewById<View>(R.id._kuxun_iab_iv_default_background) as? ImageView
            if (v != null) {
                // 传入背景样式
                val result = extras.getIntExtra("background", 0)
                if (result != 0) {
                    v.setImageResource(result)
                }

            } else {
                Log.d(KuxunVipBillingActivity::class.simpleName, "onCreate:R.layout._kuxun_iab_vip_background已被替换")
            }
            val featureView = findViewById<View>(R.id._kuxun_iab_div_default_feature) as? ViewGroup
            if (featureView != null) {
                // A flat list of pairs: drawable, then string, repeated. Without the extra, two
                // default features are used.
                val featureResList = extras.getIntegerArrayListExtra("features")?: arrayListOf(R.drawable._kuxun_iab_vip_ic_feature_remove_ads, R.string.kuxun_iab_vip_RemoveAllAds,R.drawable._kuxun_iab_vip_ic_feature_unlock, R.string.kuxun_iab_vip_UnlockFeatures)
                // 传入权益图片和文字
                val v = layoutInflater.inflate(R.layout._kuxun_iab_vip_feature_title, featureView, false)
                featureView.addView(v)
                // Integer division drops an odd trailing entry; for example, 5 entries give 2 rows
                // and entry 4 is ignored.
                for (i in 0 until (featureResList.size / 2)) {
                    val v = layoutInflater.inflate(R.layout._kuxun_iab_vip_feature_item, featureView, false)
                    featureView.addView(v)
                    val iconView = v.findViewById<View>(R.id._kuxun_iab_feature_iv_icon) as ImageView
                    val textView = v.findViewById<View>(R.id._kuxun_iab_feature_tv_feature) as TextView
                    // Row i reads entries 2i and 2i+1; row 1 uses entries 2 and 3.
                    iconView.setImageResource(featureResList[i * 2])
                    textView.setText(featureResList[(i * 2) + 1])
                }

            } else {
                Log.d(KuxunVipBillingActivity::class.simpleName, "onCreate:默认feature方案已被替换")
            }
        }
        val bg = findViewById<View>(R.id._kuxun_iab_bg_content)
        // These hard casts need the layout to contain a Barrier and a NestedScrollView with these
        // ids, or onCreate throws.
        val barrier = findViewById<View>(R.id._kuxun_iab_content_Barrier) as Barrier
        val scrollView = findViewById<View>(R.id._kuxun_iab_NestedScrollView) as NestedScrollView
        // The scroll listener and the layout listener get the same three views, so the background
        // reacts to both scrolling and layout changes.
        scrollView.setOnScrollChangeListener(ScrollChangeListener(bg, 7, scrollView, barrier))
        barrier.addOnLayoutChangeListener(BillingLayoutListener(bg, scrollView, barrier))
        // 购买按钮
        findViewById<View>(R.id._kuxun_iab_btn_purchase).setOnClickListener(BillingClickListener(this,1))
        // 恢复购买按钮
        findViewById<TextView>(R.id._kuxun_iab_btn_restore).apply {
            // Assigning, rather than OR-ing, leaves underline as the only paint flag.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(BillingClickListener(this@KuxunVipBillingActivity,2))
        }
        // 用户协议和订阅政策
        findViewById<TextView>(R.id._kuxun_iab_btn_terms).apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(BillingClickListener(this@KuxunVipBillingActivity,3))
        }
        // ステート、订单相关的主要代码
        lifecycleScope.launch(Dispatchers.Main) {
            vipApi.billingStateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    onEach(state)
                }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        vipApi.connectInBackground()
    }

    /**
     * Every call resets the views to progress-only first. Idle and any other unlisted state
     * therefore leave just the spinner visible.
     */
    private suspend fun onEach(state: VipState) {
        val loading = findViewById<View>(R.id._kuxun_iab_div_offer)
        val purchase = findViewById<View>(R.id._kuxun_iab_div_purchase)
        val progress = findViewById<View>(R.id._kuxun_iab_div_progressbar)
        val activated = findViewById<View>(R.id._kuxun_iab_div_activated)
        loading.isVisible = false

        purchase.isVisible = false

        progress.isVisible = true

        activated.isVisible = false
        when (state) {
            VipState.Idle -> Unit
            is StoreDetails -> {
                bindOffers(state)
                // If a newer state arrived while bindOffers suspended, this throws
                // CancellationException, so a stale state never reveals its sections.
                coroutineContext.ensureActive()
                loading.isVisible = true
                purchase.isVisible = true
                progress.isVisible = false
                activated.isVisible = false
            }

            is StoreList -> {
                activated.findViewById<TextView>(R.id._kuxun_iab_tv_unsubs).let { tvUnsubscribe ->
                    tvUnsubscribe.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    // Action 6 carries the current StoreList state to the shared click listener.
                    tvUnsubscribe.setOnClickListener(MultiActionClickListener(6,state,this@KuxunVipBillingActivity))
                    // The unsubscribe link and its icon appear only when the state has a product.
                    if (state.product == null) {
                        tvUnsubscribe.visibility = View.GONE
                        activated.findViewById<View>(R.id._kuxun_iab_iv_unsubs).visibility = View.GONE
                    } else {
                        tvUnsubscribe.visibility = View.VISIBLE
                        activated.findViewById<View>(R.id._kuxun_iab_iv_unsubs).visibility = View.VISIBLE
                    }
                }
                coroutineContext.ensureActive()
                loading.isVisible = false
                purchase.isVisible = false
                progress.isVisible = false
                activated.isVisible = true
                // 已经订阅
            }

            else -> Unit
        }
    }

    /**
     * Cancelling the previous toast means rapid calls show only the latest message.
     */
    fun showToast(@StringRes resId: Int) {
        toast?.cancel()
        toast = Toast.makeText(this, resId, Toast.LENGTH_LONG)
        toast?.show()
    }

    var toast: Toast? = null

    suspend fun bindOffers(state: StoreDetails) {
        val offerView = findViewById<View>(R.id._kuxun_iab_div_offer)
        val scrollView = findViewById<KuxunVipBillingScrollView>(R.id._kuxun_iab_KuxunVipBillingScrollView)
        val offers = state.productDetails
        // 优惠选择区域
        val list = offerView.findViewById<View>(R.id._kuxun_iab_div_offer_list) as LinearLayout
        // Trims surplus rows; for example, 4 children and 3 offers remove 1 view starting at index
        // 3.
        if (list.childCount > offers.size) {
            list.removeViewsInLayout(offers.size, list.childCount - offers.size)
        } else if (list.childCount < offers.size) {
            // Inflates only the missing rows; for example, 1 child and 3 offers inflate 2.
            val add = withContext(Dispatchers.Main) {
                (list.childCount until offers.size).map {
                    LayoutInflater.from(list.context)
                        .inflate(R.layout._kuxun_iab_vip_billing_offer_item, list, false)
                }
            }
            add.forEach {
                // -1 is MATCH_PARENT for width; the height comes from the scroll view so every row
                // has the same size.
                list.addView(it, -1, scrollView.offerItemHeight)
            }
        }
        // 优惠选择区域 刷新
        this.offers = list.children.mapIndexed(OfferViewBinder(offers, this)).toList()
        scrollView.offerItemCount = offers.size
        // 默认选中已购买的项，否则选中排序值最大的项
        val defaultOffer = offers.firstOrNull { it.isOwned() } ?: offers.maxByOrNull { it.sortKey() }
        selectOffer(offers.indexOf(defaultOffer))
        // 提示
        with(offerView.findViewById<View>(R.id._kuxun_iab_tv_title) as TextView) {
            // cnt is an optional string resource; the title shows only when both parts exist, so
            // prefix "A" and suffix "B" give "A B".
            val titleSuffix = state.cnt?.let(this@KuxunVipBillingActivity::getString)
            val titlePrefix = state.productDetails.maxByOrNull { it.sortKey() }
                ?.displayName()
            val titleText = if (titlePrefix != null && titleSuffix != null) {
                "$titlePrefix $titleSuffix"
            } else {
                null
            }
            if (titleText != null) {
                text = titleText
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            val timer = offerView.findViewById<View>(R.id._kuxun_iab_tv_countdown) as KuxunVipBillingCountDownView
            // Remaining time is endTime minus now; an endTime 60,000 ms ahead starts a 60,000 ms
            // countdown, while a past or missing endTime hides the timer.
            val deadlineMillis = state.endTime?.minus(System.currentTimeMillis())
            if (titleText != null && deadlineMillis != null && deadlineMillis > 0) {
                // The old timer is cancelled first so two timers never update the same view.
                timer.timer?.cancel()
                timer.timer = null
                timer.timer = BillingCountDownTimer(timer, deadlineMillis).apply { start() }
                timer.visibility = View.VISIBLE
            } else {
                timer.timer?.cancel()
                timer.timer = null
                timer.visibility = View.GONE
            }
        }
    }

    /**
     * An out-of-range index such as -1 unchecks every row and hides the purchase tips.
     */
    fun selectOffer(index: Int) {
        selectedOffer = index
        offers.forEachIndexed { i, holder ->
            val isSelected = i == index
            holder.tickRadioButton.setChecked(isSelected)
            // A selected owned offer gets its own background, distinct from a selected unowned
            // one.
            holder.highlightBg.setBackgroundResource(if (isSelected) {
                if (holder.offer.isOwned()) {
                      R.drawable._kuxun_iab_vip_bg_offer_selected_bought
                } else {
                      R.drawable._kuxun_iab_vip_bg_offer_selected
                }
            } else {
                   R.drawable._kuxun_iab_vip_bg_offer_unselected
            })
            // The discount text shows only on the selected row, and only when that row has a
            // discountLabel.
            if (holder.discountLabel != null && isSelected) {
                holder.discountText.visibility = View.VISIBLE
            } else {
                holder.discountText.visibility = View.GONE
            }
        }
        val selected = offers.getOrNull(index)
        // Purchase tips appear only when the selected product is a SubscriptionProduct.
        findViewById<View>(R.id._kuxun_iab_tv_purchase_tips).visibility = when (selected?.offer) {
            is SubscriptionProduct -> View.VISIBLE
            else -> View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val `$r8$clinit` = 0

        /**
         * Lets other code push a state through the same private onEach path.
         */
        @JvmStatic
        suspend fun bindState(activity: KuxunVipBillingActivity, state: VipState) = activity.onEach(state)
    }
}
