/*
 * Shows a swipeable banner of five hot-feature previews. Tapping the bottom try area opens the
 * gallery for the feature on screen, and the picked images are then routed into the matching
 * editor. featureList, filled in init, fixes the order: indices 0 to 4 are editor, beauty,
 * collage, mosaic and adjust. currentPosition ties the banner page, the tip texts and the click
 * dispatch together. onClick launches the gallery with request codes 1, 3, 4 and 5 for positions
 * 0, 2, 3 and 4, and onActivityResult switches on those same codes to choose the editor.
 */
package com.faceunity.camera4.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import billing.InAppBillingAndAdsManager
import com.fenvaro.banner.Banner
import com.fenvaro.banner.indicator.CircleIndicator
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.faceunity.camera4.adapter.HotFeatureBannerAdapter
import com.faceunity.fu_ui.view.FuEditActivity
import app.editor.callbacks.EditorBuilder
import app.effect.data.HotFeatureDetailData
import app.effect.data.HotFeatureKind
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media3.MediaFiles
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import sweet.selfie.beauty.camera.ar.R
import com.google.android.gms.internal.measurement.f3_2
import androidx.core.view.WindowCompat

class HotFeaturesActivity : HiltInjectableActivity(1), View.OnClickListener {

    /**
     * These views are assigned in onCreate, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var giftSwitchView: GiftSwitchView
    lateinit var banner: Banner

    lateinit var tryLayout: ConstraintLayout
    lateinit var textDetailTip: AppCompatTextView
    lateinit var textTryTip: AppCompatTextView

    /**
     * Each list index equals a currentPosition value, so reordering entries changes which tip,
     * preview and click action belong together.
     */
    @JvmField val featureList = ArrayList<HotFeatureDetailData>()

    /**
     * This is a zero-based index into featureList, and onClick reads it when the try area is
     * tapped. Valid values are 0 to 4.
     */
    @JvmField var currentPosition = defaultPosition

    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    /**
     * Runs at construction, so the list is complete before onCreate indexes it with
     * currentPosition.
     */
    init {
        val gifBaseUrl = HotFeatureDetailData.REMOTE_GIF_BASE_URL
        featureList.add(
            HotFeatureDetailData(
                R.mipmap.ic_hot_detail_editor, gifBaseUrl + "ic2_detail_editor.gif",
                R.string.hot_feature_tip_editor, R.string.hot_feature_tip_try_editor,
                HotFeatureKind.EDITOR
            )
        )
        featureList.add(
            HotFeatureDetailData(
                R.mipmap.ic_hot_detail_beauty, gifBaseUrl + "ic1_detail_beauty.gif",
                R.string.hot_feature_tip_beauty, R.string.hot_feature_tip_try_beauty,
                HotFeatureKind.BEAUTY
            )
        )
        featureList.add(
            HotFeatureDetailData(
                R.mipmap.ic_hot_detail_collage, gifBaseUrl + "ic3_detail_college.gif",
                R.string.hot_feature_tip_collage, R.string.hot_feature_tip_try_collage,
                HotFeatureKind.COLLAGE
            )
        )
        featureList.add(
            HotFeatureDetailData(
                R.mipmap.ic_hot_detail_mosaic, gifBaseUrl + "ic4_detail_mosaic.gif",
                R.string.hot_feature_tip_mosaic, R.string.hot_feature_tip_try_mosaic,
                HotFeatureKind.MOSAIC
            )
        )
        featureList.add(
            HotFeatureDetailData(
                R.mipmap.ic_hot_detail_editor_02, gifBaseUrl + "ic2_editor_2.gif",
                R.string.hot_feature_tip_adjust, R.string.hot_feature_tip_try_adjust,
                HotFeatureKind.ADJUST
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without an Intent are dropped before any branch runs.
        if (resultCode != RESULT_OK || data == null) return
        // request codes are the ones passed to the gallery launches in onClick
        when (requestCode) {
            // Single-image edit: the first selected URI goes to the editor. Nothing opens if the
            // list is empty or the extra is missing.
            1 -> {
                val uris = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val selectedUris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (selectedUris != null) {
                        uris.addAll(selectedUris)
                    }
                }
                val inputUri = uris.firstOrNull() ?: return
                val builder = EditorBuilder(this@HotFeaturesActivity)
                builder.imageUri = inputUri
                builder.keepEraser = true
                builder.immersiveStatusBar = true
                builder.editorStyle = "default"
                builder.editorType = "single"
                builder.isNewMultiple = true
                val editorImpl = builder.build()
                editorImpl.launch()
            }
            2 -> {
                //美颜
                val uris = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val selectedUris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (selectedUris != null) {
                        uris.addAll(selectedUris)
                    }
                }
                // The picked URI is turned into a file path for FuEditActivity, which receives it
                // as "path" with "edit_type" 0. If nothing was selected, nothing is launched.
                val useCaseUri = uris.firstOrNull() ?: return
                val intent = Intent(this@HotFeaturesActivity, FuEditActivity::class.java)
                intent.putExtra("path", MediaFiles.getPathFromUri(this@HotFeaturesActivity, useCaseUri))
                intent.putExtra("edit_type", 0)
                startActivity(intent)
            }
            // Collage hands every selected URI to the editor as imageUris, rather than only the
            // first one.
            3 -> {
                val uris = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val selectedUris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (selectedUris != null) {
                        uris.addAll(selectedUris)
                    }
                }
                val builder = EditorBuilder(this@HotFeaturesActivity)
                builder.imageUris = uris
                builder.editorType = "collage"
                builder.immersiveStatusBar = true
                builder.editorStyle = "default"
                builder.isNewMultiple = true
                val editorImpl = builder.build()
                editorImpl.launch()
            }
            // Cases 4 and 5 build the same single-image editor and differ only in
            // categoryFunctionType: 24 here and 10 below.
            4 -> {
                val uris = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val selectedUris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (selectedUris != null) {
                        uris.addAll(selectedUris)
                    }
                }
                val builder = EditorBuilder(this@HotFeaturesActivity)
                // The elvis return leaves onActivityResult before the editor is built when no URI
                // was picked.
                builder.imageUri = uris.firstOrNull() ?: return
                builder.editorType = "single"
                builder.editorStyle = "default"
                builder.categoryFunctionType = 24
                builder.isNewMultiple = true
                val editorImpl = builder.build()
                editorImpl.launch()
            }
            5 -> {
                val uris = ArrayList<Uri>()
                if (data.hasExtra("key-select-uris")) {
                    val selectedUris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                    if (selectedUris != null) {
                        uris.addAll(selectedUris)
                    }
                }
                val builder = EditorBuilder(this@HotFeaturesActivity)
                builder.imageUri = uris.firstOrNull() ?: return
                builder.editorType = "single"
                builder.editorStyle = "default"
                builder.categoryFunctionType = 10
                builder.isNewMultiple = true
                val editorImpl = builder.build()
                editorImpl.launch()
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the bottom try layout is registered with this listener, so any other id falls
        // through without action.
        if (v != null && v.id == R.id.hot_feature_bottom_layout) {
            // Dispatch uses the page index at the moment of the click. For example,
            // currentPosition 2 opens the gallery with request code 3, and that result lands in
            // the collage branch.
            when (currentPosition) {
                0 -> {
                    //修图
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(this@HotFeaturesActivity) {
                        retrofit2.a_2.launchGallerySelect(
                            this@HotFeaturesActivity, 1, 1, 1, null
                        )
                    }
                }
                1 -> {
                    //美颜
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(
                        this@HotFeaturesActivity, StartHotFeaturesAction(
                            this@HotFeaturesActivity
                        )
                    )
                }
                2 -> {
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(this@HotFeaturesActivity) {
                        retrofit2.a_2.launchGallerySelect(
                            this@HotFeaturesActivity, 3, 2, 9, null
                        )
                    }
                }
                3 -> {
                    //局部打码
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(this@HotFeaturesActivity) {
                        retrofit2.a_2.launchGallerySelect(
                            this@HotFeaturesActivity, 4, 1, 1, null
                        )
                    }
                }
                4 -> {
                    inAppBillingAndAdsManager.showInterstitialIfNotVip(this@HotFeaturesActivity) {
                        retrofit2.a_2.launchGallerySelect(
                            this@HotFeaturesActivity, 5, 1, 1, null
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge behind the status bar, which is made transparent.
        // Light-appearance bars get dark icons over the light content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        window.statusBarColor = Color.TRANSPARENT
        // The extra is one-based and defaults to 1, so a missing extra shows index 0. A value
        // outside 1 to 5 makes featureList[currentPosition] below throw IndexOutOfBoundsException.
        currentPosition = intent.getIntExtra("key_current_position", 1) - 1
        setContentView(R.layout.activity_hot_features)
        toolbar = findViewById(R.id.hot_features_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.edit_shop)
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationIcon(R.mipmap.setting_btn_back_black)
        toolbar.setNavigationOnClickListener(ClickActionListener(this@HotFeaturesActivity, 23))
        // Inflated with no parent, and only the gift view is kept. It is used in
        // onCreateOptionsMenu and released in onDestroy, so onCreate must run before both.
        giftSwitchView = LayoutInflater.from(this@HotFeaturesActivity)
            .inflate(R.layout.layout_toolbar_gift_item, null)
            .findViewById(R.id.iv_gift_cover)
        tryLayout = findViewById(R.id.hot_feature_bottom_layout)
        textDetailTip = findViewById(R.id.hot_feature_txt_tip)
        textTryTip = findViewById(R.id.hot_feature_bottom_text)
        textDetailTip.setText(featureList[currentPosition].bottomTextDetailRes)
        textTryTip.setText(featureList[currentPosition].bottomTryTipRes)
        banner = findViewById(R.id.preview_banner)
        val adapter = HotFeatureBannerAdapter(featureList)
        banner.setAdapter(adapter).addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
        // The banner item index is set one higher than the featureList index, without animation.
        // For example, list index 0 is banner item 1.
        banner.setCurrentItem(currentPosition + 1, false)
        banner.updateIndicator()
        //页面监听
        banner.addOnPageChangeListener(HotFeaturesPageListener(this))
        tryLayout.setOnClickListener(this)
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { HotFeaturesStateCollector(this@HotFeaturesActivity).collect() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // The shared main menu is reused with its settings item hidden.
        menu.findItem(R.id.ml_menu_settings).isVisible = false
        val giftItem = menu.findItem(R.id.ml_menu_gift)
        f3_2.w(this@HotFeaturesActivity, giftItem, giftSwitchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // giftSwitchView is lateinit and assigned in onCreate, so this call relies on onCreate
        // having completed.
        giftSwitchView.release()
    }

    companion object {
        /**
         * Initial value of currentPosition, used until onCreate replaces it from the intent.
         */
        const val defaultPosition = 0
    }
}
