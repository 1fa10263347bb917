/*
 * Hosts an AlbumFragment in album_container under a toolbar and a select-mode top bar, picking a
 * dark or light theme before the activity is created. EventBus events from the album list switch
 * between the toolbar and the select bar and update the selection count. A MediaItem returned from
 * the detail screen is re-posted as an ActivityReenterEvent. Back presses pop fragments first; in
 * select mode they ask the fragment to refresh instead of closing the activity.
 */
package com.fenvaro.photos.gallery.album

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.google.android.gms.internal.measurement.f3_2
import app.callbacks.ViewCallbackHandler
import kotlin.jvm.internal.j_2
import util.CollectionUtils
import reflect.CoroutineUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sweet.selfie.beauty.camera.ar.R
import gallery.DetailActivityProvider
import app.event.ActivityReenterEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent

class LibCameraAlbumActivity : DetailActivityProvider, BaseGalleryActivity() {
    override fun isEnabled() = false

    private lateinit var mToolbar: Toolbar
    private lateinit var mSelectTopView: SelectTopView
    /**
     * Mirrors the last SelectModeEvent; it decides back-press handling and whether selection-size
     * events are applied.
     */
    private var inSelectMode = false
    lateinit var mAlbumFragment: AlbumFragment
    private val selectTopCallback = PhotoEditorCallback(this, 0)

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            // The extras class loader must be set before reading the Parcelable MediaItem so its
            // class can be resolved while unmarshalling.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem = data.getParcelableExtra<MediaItem?>("key-result-shared")
            val currentFragment = data.getStringExtra("args-from-fragment")
            // Posts only when a media item came back; the source fragment name may be null.
            if (mediaItem != null) {
                EventBus.getDefault().post(
                    ActivityReenterEvent(
                        mediaItem,
                        currentFragment
                    )
                )
            }
        }
        // The superclass call runs for every result code, after any event has been posted.
        super.onActivityReenter(resultCode, data)
    }

    override fun onBackPressed() {
        // Fragments on the back stack are popped before select mode is considered.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (inSelectMode) {
            mAlbumFragment.scheduleRefresh()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isDarkTheme = DetailHelper.getThemeHelper(this).isDarkTheme()
        // setTheme has to be called before super.onCreate and setContentView so the chosen theme
        // applies to the inflated views.
        if (isDarkTheme) {
            setTheme(R.style.CGallery_Lib_Album_Dark)
        } else {
            setTheme(R.style.CGallery_Lib_Album_Light)
        }
        super.onCreate(savedInstanceState)
        j_2.n(this, isDarkTheme, 0, systemBarColor, 26)
        setContentView(R.layout.activity_lib_album)
        checkAndRequestPermissions()
        (intent.extras)?.let {
            val bUseFullScreen = it.getBoolean("key-full-screen", false)
            val mAlbumLayout = findViewById<ConstraintLayout>(R.id.album_layout)
            // With key-full-screen true the layout stops fitting system windows, so its content
            // can draw under the system bars; without the flag it fits them.
            mAlbumLayout.setFitsSystemWindows(if (bUseFullScreen) false else true)
        }
        mToolbar = findViewById(R.id.album_toolbar)
        mToolbar.setOnMenuItemClickListener(ViewCallbackHandler(this, 4))
        mToolbar.setNavigationOnClickListener(ClickActionListener(this, 1))
        val giftItem = mToolbar.menu.findItem(R.id.action_gift_view)
        // findItem returns null when the inflated menu has no gift item, so the gift setup is
        // skipped.
        if (giftItem != null) {
            val giftView = giftItem.actionView as GiftSwitchView
            // When this check is false the gift view is prepared and its visibility comes from
            // CollectionUtils; otherwise its animation is cleared and both view and menu item are
            // hidden.
            if (!f3_2.m(this)) {
                f3_2.x(this, giftView)
                giftView.prepareGiftSwitch()
                giftItem.setVisible(CollectionUtils.isGiftVisible())
            } else {
                giftView.clearAnimation()
                giftView.setVisibility(View.GONE)
                giftItem.setVisible(false)
            }
        }

        mSelectTopView = findViewById(R.id.select_top_bar)
        mSelectTopView.updateIcons()
        mSelectTopView.setSelectCallback(selectTopCallback)
        val args = this.getIntent()?.getExtras()
        // The intent extras become the fragment's arguments, and the flag is set before the
        // fragment is added so setupViews sees it. After recreation the fragment manager has
        // already restored the previous fragment, which is reused.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.album_container) as? AlbumFragment
        mAlbumFragment = (restoredFragment ?: AlbumFragment().apply { arguments = args }).apply {
            mLaunchedFromActivity = true
        }
        // Only a newly created fragment is passed to j_2.b; a restored one is already in the
        // container.
        if (restoredFragment == null) {
            j_2.b(this, mAlbumFragment, R.id.album_container, AlbumFragment::class.simpleName, 16)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        inSelectMode = event.inSelectMode
        mSelectTopView.setVisibility(if (inSelectMode) View.VISIBLE else View.GONE)
        // INVISIBLE, unlike GONE, keeps the toolbar's space in the layout while the select bar is
        // shown.
        mToolbar.setVisibility(if (inSelectMode) View.INVISIBLE else View.VISIBLE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        // Size events that arrive outside select mode are ignored.
        if (inSelectMode) {
            val size = event.size
            mSelectTopView.setSelectCount(size)
            mSelectTopView.setSelectAllState(event.selectAll)
        }
    }
    override fun getDetailActivityClass(): Class<*> = LibMediaDetailActivity::class.java
    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop, so it holds only between onStart
        // and onStop.
        CoroutineUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        CoroutineUtils.unregister(this)
    }
}
