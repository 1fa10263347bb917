/*
 * Full-screen preview of a captured photo or video. The layout is inflated asynchronously, and
 * binding and the watermark strip are set up only in that callback, so every member that touches
 * binding or watermarkAdapter must run after inflation has finished. A private HandlerThread is
 * started at construction and quit when the view-tree lifecycle owner is destroyed. Companion
 * helpers merge the chosen watermark onto a bitmap, slide the watermark strip in and out, and
 * expose the private lifecycle scope in which the save, share and edit functions launch their
 * coroutines.
 */
package com.faceunity.fu_ui.widget.camera

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.InAppBillingAndAdsManager
import app.config.FuCallback
import com.faceunity.fu_ui.adapter.WatermarkAdapter
import com.faceunity.fu_ui.view.CountdownController
import dagger.hilt.android.AndroidEntryPoint
import app.consent.PreViewBinding
import app.gallery.MediaImporter
import inflate.InflateCallback
import watermark.WatermarkItem
import watermark.WatermarkType
import kotlinx.coroutines.launch
import app.media.player.MediaControlTask
import sweet.selfie.beauty.camera.ar.R

@AndroidEntryPoint
class PreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
  )  : Hilt_PreView(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Started in init and quit on the lifecycle owner's onDestroy; previewHandler posts onto its
     * looper.
     */
    val handlerThread: HandlerThread

    /**
     * Must be assigned before sharing, because the share coroutine reads its package name to build
     * the file provider authority.
     */
    lateinit var activity: Activity

    var onPreViewListener: OnPreViewListener? = null
    

    var previewBitmap: Bitmap? = null

    /**
     * Cache of the saved merged image's path: the save coroutines skip merging while it is set,
     * and reset clears it so the next capture is saved anew.
     */
    var savedImagePath: String? = null

    var filePath: String? = null

    @JvmField var isPlaying: Boolean = false

    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager


    lateinit var watermarkAdapter: WatermarkAdapter


    lateinit var fuCallback: FuCallback

    var isPrepared: Boolean = false

    lateinit var binding: PreViewBinding
    val previewHandler: Handler

    var watermarkWidth: Int = 0
    var watermarkHeight: Int = 0
    var displayHeight: Int = 0
    var displayBottom: Int = 0
    var topSpace: Int = 0
    var bottomSpace: Int = 0
    var beatMode: Int = 0
    var overlapsWatermarkList: Boolean = false
    /**
     * Resolved once, on first read. If that read happens before the view has a view-tree lifecycle
     * owner, null is cached for good and every launch through it is skipped.
     */
    private val lifecycleScope: LifecycleCoroutineScope? by lazy {
      findViewTreeLifecycleOwner()?.lifecycleScope
    }


    var rotationDegrees: Int = 0

    var touchStartX: Int = 0
    var touchSlop: Int = 0

    init {
      MediaImporter(context).inflateAsync(R.layout.layout_preview, this, object : InflateCallback {
        override fun onInflated(view: android.view.View) {
          binding = PreViewBinding.bind(view)
          addView(view)
          // The watermark strip: index 0 is no watermark (kept for VIP users), 1 the default one.
          watermarkAdapter = WatermarkAdapter(PreViewHolder(this@PreView))
          // The save coroutines fetch the item at selectedPosition from this list and merge no
          // watermark when its type is NONE.
          watermarkAdapter.submitList(listOf(
            WatermarkItem(WatermarkType.NONE, R.drawable.preview_watermark_none, 0),
            WatermarkItem(WatermarkType.IMAGE, R.drawable.preview_watermark_default, R.drawable.preview_watermark_default)))
          binding.watermarkList.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
          binding.watermarkList.adapter = watermarkAdapter
          // Close (delete a video), play, save, share, edit, and the watermark strip toggle.
          binding.firstActionLayout.setOnClickListener(PreViewClickListener(this@PreView, 3))
          binding.playLayout.setOnClickListener(PreViewClickListener(this@PreView, 4))
          binding.secondActionLayout.setOnClickListener(PreViewClickListener(this@PreView, 5))
          binding.thirdActionLayout.setOnClickListener(PreViewClickListener(this@PreView, 7))
          binding.photoActionIcon.setOnClickListener(PreViewClickListener(this@PreView, 6))
          binding.photoExtraIcon.setOnClickListener(PreViewClickListener(this@PreView, 1))
          binding.centerLayout.setOnClickListener(PreViewClickListener(this@PreView, 2))
        }
      })
      handlerThread = HandlerThread("PreviewHandlerThread")
      handlerThread.start()
      previewHandler = Handler(handlerThread.looper)
    }

    override fun onGlobalLayout() {
    }

    private var handlerThreadObserverAdded = false

    override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // The flag keeps a single observer across repeated attaches. It is set only once an owner is
      // found, so an attach without an owner retries on the next attach.
      if (handlerThreadObserverAdded) return
      val owner = findViewTreeLifecycleOwner() ?: return
      handlerThreadObserverAdded = true
      // The background looper ends when the owning lifecycle is destroyed.
      owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          // quitSafely still runs messages that are already due and drops delayed ones, so delayed
          // work on previewHandler does not outlive the owner.
          handlerThread.quitSafely()
        }
      })
    }
    fun reset() {
      binding.videoView.setVideoURI(null)
      setVisibility(GONE)
      // Clearing these sends the edit action back to the editor path and makes the save coroutines
      // merge again.
      previewBitmap = null
      savedImagePath = null
      filePath = null

      onPreViewListener?.let {
        // The listener must be a CountdownController; any other type throws ClassCastException
        // here.
        it as CountdownController
        val fragment = it.fragment
        // MediaControlTask is posted, on the holder's handler, only when the fragment has both a
        // current music and a handler holder.
        if (fragment.currentMusic != null) {
          val handlerHolder = fragment.handlerHolder
          if (handlerHolder != null) {
            val handler = handlerHolder.handler
            handler.post(MediaControlTask(handlerHolder, 1))
          }
        }
      }
    }

    fun animateWatermarkOut(showTime: Long) {
      binding.watermarkLayout.clearAnimation()
      // Snapping to 0 first makes the slide cover the full strip height whatever an earlier
      // animation left behind, for example 0 to 60 px if the dimension resolves to 60.
      binding.watermarkLayout.translationY = DEFAULT_INDEX.toFloat()
      val translationY =
        resources.getDimension(R.dimen.water_mark_recyclerview_layout_height)
      binding.watermarkLayout.animate()
        .translationY(translationY)
        .setDuration(showTime).setListener(PreViewAnimationListener(this, 0)).start()
    }

  companion object {
    const val DEFAULT_INDEX: Int = 0

    @JvmStatic
    fun launchInitialization(it: PreView) {
      // Does nothing when the lifecycle scope is null.
      it.lifecycleScope?.launch(block = HidePreviewImageContinuation(it))
    }

    /**
     * 把水印画在原图底部；原图为空、已回收或绘制出错时返回null，没有水印时返回原图。
     */
    @JvmStatic
    fun mergeWatermark(
      `this`: PreView,
      src: Bitmap?,
      watermark: Bitmap?
    ): Bitmap? {

      if (src != null && !src.isRecycled) {
        try {
          if (watermark != null && !watermark.isRecycled) {
            val width = src.width
            val height = src.height

            // The result has exactly the source's size, so any part of the watermark that falls
            // below or to the right of its edges is clipped.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(result)
            canvas.drawBitmap(src, 0f, 0f, null)
            // The watermark's top is set by the on-screen height of the watermarkImage view, not
            // by the bitmap's height: a 1920-px-high source with a 120-px view places it at y =
            // 1800.
            canvas.drawBitmap(watermark, 0f, (height - `this`.binding.watermarkImage.height).toFloat(), null)
            canvas.save()
            canvas.restore()

            return result
          } else {
            return src
          }
        } catch (e: RuntimeException) {
          return null
        }
      } else {
        return null
      }
    }

    @JvmStatic
    fun lifecycleScopeOf(`this`: PreView): LifecycleCoroutineScope? {
      // Lets top-level functions in other files reach the private lazy scope.
      return `this`.lifecycleScope
    }

    @JvmStatic
    fun animateWatermarkIn(`this`: PreView) {
      `this`.binding.watermarkLayout.clearAnimation()

      // Starts at the full strip height and slides to 0 in a fixed 200 ms, the reverse of
      // animateWatermarkOut, whose duration the caller supplies.
      `this`.binding.watermarkLayout.translationY =
        `this`.resources.getDimension(R.dimen.water_mark_recyclerview_layout_height)
      `this`.binding.watermarkLayout.animate()
        .translationY(0f)
        .setDuration(200)
        .setListener(PreViewAnimationListener(`this`, 1))
        .start()
    }
  }
}
