/*
 * Runs one of many unrelated jobs chosen by kind. Each branch casts payload and arg to the types
 * it expects, so a mismatched pairing fails with ClassCastException inside run. Kind 0 rates the
 * GPU into an IntArray slot and releases a CountDownLatch. Kind 1 computes preview heights, top
 * offsets and flag maps for four aspect modes inside a CameraFragment, then reapplies the saved
 * mode. Other kinds sync sticker, filter and style selections, finish a scheduled job, forward
 * formats, surfaces and picker errors, pass task results on, or run a task under set thread
 * settings. Kinds with no branch, 16 included, load a PAG file.
 */
package app.media3

import android.app.Activity
import android.app.job.JobParameters
import android.database.SQLException
import android.opengl.GLES20
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.constraintlayout.widget.ConstraintLayout
import com.faceunity.fu_ui.adapter.StickerAdapter
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.view.IntItem
import com.faceunity.fu_ui.view.IntStringItem
import com.faceunity.fu_ui.view.ModeItem
import com.faceunity.fu_ui.view.ViewItem
import com.faceunity.fu_ui.view.sticker.BaseStickerFragment
import com.faceunity.fu_ui.view.sticker.BaseStickerFragment.Companion.scrollToBundleName
import com.faceunity.fu_ui.widget.FilterView
import com.faceunity.fu_ui.widget.StyleView
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.Format
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.material.datepicker.j0_2
import com.tencent.mmkv.MMKV
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.j_2
import org.libpag.PAGFile
import app.config.MmkvStore
import sweet.selfie.beauty.camera.ar.R

/**
 * All three fields are read-only, so one instance repeats the same branch on the same objects each
 * time run is called; which casts apply depends entirely on kind.
 */
class DispatchTask(
    val kind: Int,
    val payload: Any?,
    val arg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // gl 返回值：-1 无法判断，1 较低等级，2 较高等级
                val ret = payload as IntArray
                val countDownLatch = arg as CountDownLatch
                try {
                    val deviceName = Build.MODEL ?: ""
                    Log.d("FuDeviceUtils", "deviceName: $deviceName")
                    // 等级较高设备
                    val highList = e1_2.e
                    if (highList.contains(deviceName)) {
                        ret[0] = 2
                        countDownLatch.countDown()
                        return
                    }
                    // 等级较低设备
                    val lowList = e1_2.f
                    if (lowList.contains(deviceName)) {
                        ret[0] = 1
                        countDownLatch.countDown()
                        return
                    }
                    // Preset so that a renderer that matches no rule, or a prefix other than G or
                    // T below, leaves the result at -1.
                    ret[0] = -1
                    // glGetString reads the GL context current on the calling thread, so this task
                    // has to run where such a context is bound.
                    val glRenderer = GLES20.glGetString(GLES20.GL_RENDERER)
                    val glVendor = GLES20.glGetString(GLES20.GL_VENDOR)
                    Log.d("FuDeviceUtils", "glRenderer: $glRenderer,glVendor: $glVendor")

                    if ("Qualcomm" == glVendor) {// 高通 Adreno
                        if (glRenderer != null) {
                            if (glRenderer.startsWith("Adreno")) {
                                // Takes the text after the last space; with no space lastIndexOf
                                // gives -1, so the whole string is used. For a renderer ending in
                                // " 640", num is 640, above 512, so the rating is 2; exactly 512
                                // gives 1.
                                val gpuNum =
                                    glRenderer.substring(glRenderer.lastIndexOf(" ") + 1)
                                val num: Int
                                num = try {
                                    Integer.valueOf(gpuNum)
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    // Fallback keeps only the first three characters, e.g. "640v"
                                    // parses as 640; if that also fails, the outer catch sets -1.
                                    Integer.valueOf(gpuNum.substring(0, 3))
                                }
                                if (num > 512) { // 等级较高显卡
                                    ret[0] = 2
                                } else {
                                    ret[0] = 1
                                }
                                countDownLatch.countDown()
                            }
                        }
                    } else if ("ARM" == glVendor) {// ARM Mali
                        if (glRenderer != null) {
                            if (glRenderer.startsWith("Mali")) {
                                // Takes the text after the last dash: a renderer "X-G76" gives
                                // "G76", prefix "G" and num 76, above 51, so the rating is 2;
                                // "X-T880" gives 880, not above 880, so 1.
                                val gpuNum =
                                    glRenderer.substring(glRenderer.lastIndexOf("-") + 1)
                                val numPrefix = gpuNum.substring(0, 1)
                                val num: Int
                                num = try {
                                    Integer.valueOf(gpuNum.substring(1))
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    // Fallback reads the two digits after the prefix, e.g. "G57
                                    // MC2" fails as a whole but yields 57, which rates 2 under the
                                    // G rule.
                                    Integer.valueOf(gpuNum.substring(1, 3))
                                }
                                // The latch is counted down after this block even when the prefix
                                // matches neither letter and the result stays -1.
                                if ("G" == numPrefix) {
                                    if (num > 51) {
                                        ret[0] = 2
                                    } else {
                                        ret[0] = 1
                                    }
                                } else if ("T" == numPrefix) {
                                    if (num > 880) {
                                        ret[0] = 2
                                    } else {
                                        ret[0] = 1
                                    }
                                }
                                countDownLatch.countDown()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the probe, including a failed fallback parse, rates -1 and
                    // still releases the latch.
                    e.printStackTrace()
                    ret[0] = -1
                    countDownLatch.countDown()
                }
            }
            1 -> {
                val fragment = payload as CameraFragment
                val activity = arg as Activity

                // The maps are keyed by Surface.ROTATION_0 to ROTATION_270, that is 0 to 3, used
                // here as keys for the 1:1, 3:4, 9:16 and full-screen modes; previewLayoutMap
                // holds a pair of preview height and top offset in pixels.
                val previewLayoutMap = fragment.previewLayoutMap

                val modeLayoutHeightMap = fragment.mModeLayoutHeightMap

                val modeValueMap = fragment.mModeValueMap

                val modeWidthMap = fragment.mModeWidthMap

                val modeHeightMap = fragment.mModeHeightMap

                val modeColorMap = fragment.mModeColorMap
                // 适配底部虚拟按键
                val layoutParams = fragment.binding.bottomMarginHelpView.layoutParams as ConstraintLayout.LayoutParams
                // Both helper views get a bottom margin of j_2.l(activity), the same value later
                // used as navigationBarHeight.
                layoutParams.bottomMargin = j_2.l(activity)
                fragment.binding.bottomMarginHelpView.layoutParams = layoutParams
                val params = fragment.binding.bottomViewHelpView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = j_2.l(activity)
                fragment.binding.bottomViewHelpView.layoutParams = params

                val mScreenWidth = fragment.resources.displayMetrics.widthPixels
                // View height is 0 until the root has been laid out, so this branch must run after
                // layout for the offsets below to be meaningful.
                val screenHeight = fragment.binding.root.height
                // 状态栏高度
                val startBarHeight = j_2.m(activity)
                val cameraToolbarHeight = fragment.resources.getDimension(R.dimen.camera_toolbar_height)
                val cameraCenterHeight = fragment.resources.getDimension(R.dimen.camera_center_height)
                val cameraCenterContentHeight = fragment.resources.getDimension(R.dimen.camera_center_content_height)
                val cameraBottomHeight = fragment.resources.getDimension(R.dimen.camera_bottom_height)
                val cameraStickerLayoutHeight = fragment.resources.getDimension(R.dimen.camera_sticker_layout_height)
                val cameraSeekBarHeight = fragment.resources.getDimension(R.dimen.seek_bar_height) // seek bar 高度
                val navigationBarHeight = j_2.l(activity) // 虚拟按键高度
                // seek bar y 的宽松值
                val seekBarSpace = fragment.resources.getDimension(R.dimen.preview_size_offset_padding)
                Log.e(
                    "CameraFragment",
                    "initCameraSizeHeightMap: screenHeight = " + screenHeight + " startBarHeight = " + startBarHeight
                        + " cameraToolbarHeight = " + cameraToolbarHeight
                        + " cameraCenterHeight = " + cameraCenterHeight
                        + " cameraBottomHeight = " + cameraBottomHeight
                        + " cameraStickerLayoutHeight = " + cameraStickerLayoutHeight
                        + " navigationHeight = " + navigationBarHeight
                )

                // 1:1
                val canvasHeight = screenHeight - startBarHeight - cameraToolbarHeight -
                    mScreenWidth - cameraStickerLayoutHeight - navigationBarHeight
                // Centers the square in the space left above the sticker layout. Example: screen
                // 2000, status 80, toolbar 100, width 1080, sticker 300, navigation 120 give
                // canvasHeight 320 and startY 160 + 80 + 100 = 340.
                val startY = (canvasHeight / 2 + startBarHeight + cameraToolbarHeight).toInt()
                // For the square mode the height in the pair is the screen width.
                previewLayoutMap.put(
                    Surface.ROTATION_0, Pair(
                        mScreenWidth, startY
                    )
                )
                modeLayoutHeightMap.put(Surface.ROTATION_0, 1)
                modeValueMap.put(Surface.ROTATION_0, 0)
                modeWidthMap.put(Surface.ROTATION_0, 0)
                modeHeightMap.put(Surface.ROTATION_0, 0)
                modeColorMap.put(Surface.ROTATION_0, 0)

                // 3:4
                var glTopMargin_3_4 = (startBarHeight + cameraToolbarHeight).toInt()
                // Multiplying before the integer division keeps precision: width 1080 gives 1440.
                val glHeight_3_4 = mScreenWidth * 4 / 3
                // Y where the sticker layout begins; the seek bar band runs from this plus
                // seekBarSpace to this plus seek bar height plus seekBarSpace.
                val seekTranslationYSubHeight =
                    (screenHeight - cameraStickerLayoutHeight - navigationBarHeight).toFloat()
                val seekBarStartY = seekTranslationYSubHeight + seekBarSpace
                val seekBarEndY = seekTranslationYSubHeight + cameraSeekBarHeight + seekBarSpace
                Log.e(
                    "CameraFragment", "initCameraSizeHeightMap: glHeight_3_4 = " + glHeight_3_4
                        + "   seekBarStartY = " + seekTranslationYSubHeight
                        + "  seekBarEnd=" + (seekTranslationYSubHeight + cameraSeekBarHeight)
                )
                val glEndY_3_4 = glTopMargin_3_4 + glHeight_3_4
                Log.e(
                    "CameraFragment", "initCameraSizeHeightMap: glTopMargin_3_4 = " + glTopMargin_3_4
                        + " glEndY_3_4 = " + glEndY_3_4
                )
                modeLayoutHeightMap.put(Surface.ROTATION_90, 1)
                // The branches try three top offsets in turn: status plus toolbar, status only,
                // then 0. They take the first where the preview ends above the seek band,
                // centering it in the space above seekTranslationYSubHeight, or ends inside the
                // band, pushing it down so its bottom sits at seekTranslationYSubHeight plus seek
                // bar height. Otherwise the top is 0.
                if (glEndY_3_4.toFloat() <= seekBarStartY) { // seekbar 上有额外的空间
                    // If the preview ends at 1500 and seekTranslationYSubHeight is 1580, the top
                    // offset grows by (1580 - 1500) / 2 = 40.
                    glTopMargin_3_4 += ((seekTranslationYSubHeight - glEndY_3_4.toFloat()) / 2).toInt()
                    modeWidthMap.put(Surface.ROTATION_90, 0)
                    modeValueMap.put(Surface.ROTATION_90, 0)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else if (glEndY_3_4 > seekBarStartY && glEndY_3_4 <= seekBarEndY) {
                    //需要偏移
                    glTopMargin_3_4 += (seekTranslationYSubHeight + cameraSeekBarHeight - glEndY_3_4).toInt()
                    // The shift just applied moves the bottom to seekTranslationYSubHeight plus
                    // seek bar height: with subheight 1580, bar 60, space 30 and an end of 1620,
                    // inside 1610 to 1670, the top grows by 20 to 200.
                    modeWidthMap.put(Surface.ROTATION_90, 0)
                    modeValueMap.put(Surface.ROTATION_90, 1)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else if ((startBarHeight + glHeight_3_4).toFloat() <= seekBarStartY) {
                    // seekbar 上有额外的空间
                    glTopMargin_3_4 = startBarHeight + ((seekTranslationYSubHeight - (startBarHeight + glHeight_3_4)
                        .toFloat()) / 2).toInt()
                    // From this branch on, modeWidthMap is written as 1, matching offsets that no
                    // longer include the toolbar height; modeValueMap is 1 on every branch where
                    // the end lands inside the seek band, and in the final fallback.
                    modeWidthMap.put(Surface.ROTATION_90, 1)
                    modeValueMap.put(Surface.ROTATION_90, 0)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else if ((startBarHeight + glHeight_3_4).toFloat() > seekBarStartY && (startBarHeight + glHeight_3_4)
                        .toFloat() <= seekBarEndY
                ) {
                    // 需要偏移
                    glTopMargin_3_4 = startBarHeight + (seekTranslationYSubHeight + cameraSeekBarHeight - (startBarHeight + glHeight_3_4)
                        .toFloat()).toInt()
                    modeWidthMap.put(Surface.ROTATION_90, 1)
                    modeValueMap.put(Surface.ROTATION_90, 1)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else if ((0 + glHeight_3_4).toFloat() <= seekBarStartY) {
                    // seekbar 上有额外的空间
                    glTopMargin_3_4 = ((seekTranslationYSubHeight - (0 + glHeight_3_4).toFloat()) / 2).toInt() + 0
                    modeWidthMap.put(Surface.ROTATION_90, 1)
                    modeValueMap.put(Surface.ROTATION_90, 0)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else if ((0 + glHeight_3_4).toFloat() > seekBarStartY && (0 + glHeight_3_4).toFloat() <= seekBarEndY
                ) {
                    //需要偏移
                    glTopMargin_3_4 = (seekTranslationYSubHeight + cameraSeekBarHeight - (0 + glHeight_3_4)
                        .toFloat()).toInt() + 0
                    modeWidthMap.put(Surface.ROTATION_90, 1)
                    modeValueMap.put(Surface.ROTATION_90, 1)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                } else {
                    //不需要偏移
                    modeWidthMap.put(Surface.ROTATION_90, 1)
                    modeValueMap.put(Surface.ROTATION_90, 1)
                    modeHeightMap.put(Surface.ROTATION_90, 0)
                    modeColorMap.put(Surface.ROTATION_90, 0)
                    glTopMargin_3_4 = 0
                }
                // Stored after the chain so whichever branch ran supplies the final top offset.
                previewLayoutMap.put(
                    Surface.ROTATION_90, Pair(
                        glHeight_3_4, glTopMargin_3_4
                    )
                )

                // 9:16
                val glHeight_9_16 = mScreenWidth * 16 / 9
                // contentSeekBarStartY to contentSeekBarEndY is the center content band and
                // bottomStartY to bottomEndY the bottom bar, both placed above the navigation bar.
                val contentSeekBarStartY = screenHeight - cameraCenterHeight - navigationBarHeight
                val contentSeekBarEndY = contentSeekBarStartY + cameraCenterContentHeight
                val bottomStartY = screenHeight - cameraBottomHeight - navigationBarHeight
                val bottomEndY = bottomStartY + cameraBottomHeight
                var glTopMargin_9_16 = (startBarHeight + cameraToolbarHeight).toInt()
                val glEndY_9_16 = glTopMargin_9_16 + glHeight_9_16
                Log.e(
                    "CameraFragment", "initCameraSizeHeightMap: glHeight_9_16 = " + glHeight_9_16
                        + "   glEndY_9_16 = " + glEndY_9_16
                        + "  centerContentStartY = " + contentSeekBarStartY
                        + "  centerContentEndY = " + contentSeekBarEndY
                        + "  bottomStartY = " + bottomStartY
                        + "  bottomEndY = " + bottomEndY
                )
                // Unlike 3:4, the top offset is fixed at status plus toolbar and only the first
                // branch moves it; the other branches instead record in modeLayoutHeightMap how
                // far the preview end is from the bottom bar.
                if (glEndY_9_16.toFloat() <= contentSeekBarStartY) {
                    // seekbar 上有额外的空间
                    glTopMargin_9_16 += ((contentSeekBarStartY - glEndY_9_16) / 2).toInt()
                    // The literal key 2 equals Surface.ROTATION_180, the key under which the 9:16
                    // preview pair is stored below.
                    modeLayoutHeightMap.put(2, 1)
                    modeWidthMap.put(2, 0)
                    modeValueMap.put(2, 1)
                    modeHeightMap.put(2, 0)
                    modeColorMap.put(2, 0)
                } else if (glEndY_9_16 > contentSeekBarStartY && glEndY_9_16 <= contentSeekBarEndY
                ) {
                    // 不需要偏移，高度需减去偏移值
                    modeLayoutHeightMap.put(2, (bottomStartY - glEndY_9_16).toInt())
                    // Stores the gap from the preview end to the bottom bar start; this branch and
                    // the next write identical values and differ only in range.
                    modeWidthMap.put(2, 0)
                    modeValueMap.put(2, 1)
                    modeHeightMap.put(2, 1)
                    modeColorMap.put(2, 0)
                } else if (glEndY_9_16 > contentSeekBarEndY && glEndY_9_16 <= bottomStartY
                ) {
                    // 不需要偏移，高度需减去偏移值
                    modeLayoutHeightMap.put(2, (bottomStartY - glEndY_9_16).toInt())
                    modeWidthMap.put(2, 0)
                    modeValueMap.put(2, 1)
                    modeHeightMap.put(2, 1)
                    modeColorMap.put(2, 0)
                } else if (glEndY_9_16 <= bottomEndY) {
                    // 不需要偏移，高度需减去偏移值
                    modeLayoutHeightMap.put(2, (bottomEndY - glEndY_9_16).toInt())
                    // Here the preview reaches into the bottom bar, so the gap is measured to its
                    // end: with screen 2000, navigation 120 and bottom height 200, bottomStartY is
                    // 1680 and bottomEndY 1880, so an end of 1800 stores 80.
                    modeWidthMap.put(2, 0)
                    modeValueMap.put(2, 1)
                    modeHeightMap.put(2, 1)
                    modeColorMap.put(2, 1)
                } else {
                    // 不需要偏移，也不需要修改高度
                    modeLayoutHeightMap.put(2, 1)
                    // The preview runs past the bottom bar, so the height entry is 1, as in other
                    // modes, and every flag except modeWidthMap is 1.
                    modeWidthMap.put(2, 0)
                    modeValueMap.put(2, 1)
                    modeHeightMap.put(2, 1)
                    modeColorMap.put(2, 1)
                }
                previewLayoutMap.put(
                    Surface.ROTATION_180, Pair(
                        glHeight_9_16, glTopMargin_9_16
                    )
                )

                // full screen
                previewLayoutMap.put(
                    Surface.ROTATION_270, Pair(
                        screenHeight, 0
                    )
                )
                // Full screen fills the root height from y 0 and sets every flag to 1.
                modeLayoutHeightMap.put(Surface.ROTATION_270, 1)
                modeValueMap.put(Surface.ROTATION_270, 1)
                modeWidthMap.put(Surface.ROTATION_270, 1)
                modeHeightMap.put(Surface.ROTATION_270, 1)
                modeColorMap.put(Surface.ROTATION_270, 1)

                // 获取最后一次模式
                val defaultMode: Any = 1
                // defaultMode is an Int, so only the else branch runs: MMKV decodeInt returns the
                // stored key_camera_size, or 1 when the key is absent.
                val mode: Any? = when (defaultMode) {
                    is Boolean -> {
                        val mmkv: MMKV = MmkvStore.getMmkv()
                        androidx.activity.h_2.g(defaultMode, mmkv, "key_camera_size")
                    }
                    is ByteArray -> MmkvStore.getMmkv().decodeBytes("key_camera_size", defaultMode)
                    is Double -> MmkvStore.getMmkv().decodeDouble("key_camera_size", defaultMode)
                    is Float -> MmkvStore.getMmkv().decodeFloat("key_camera_size", defaultMode)
                    else -> MmkvStore.getMmkv().decodeInt("key_camera_size", (defaultMode as Number).toInt())
                }
                // The cast holds because decodeInt returns an Int.
                fragment.setCameraMode(mode as Int, false)

                val isRecording = fragment.isRecordingState
                // Guarded by the flag and then set true, so the center action fires only the first
                // time while the flag stays true.
                if (!isRecording.value) {
                    fragment.handleCenterAction(0, -1, null, -1, -1, -1)
                    isRecording.value = true
                }
            }
            2 -> {
                val fragment = payload as BaseStickerFragment
                val adapter = arg as StickerAdapter

                // isLoading is set on every run. The scroll sync below happens only when
                // isScrolling was set, and it clears that flag, so a second run does nothing more.
                fragment.isLoading = true
                if (fragment.isScrolling) {
                    fragment.isScrolling = false

                    val state = fragment.getStickerPanel().selection

                    val value = state.value

                    // Only an IntStringItem selection with a non-null label is synced: the panel
                    // scrolls to it and the adapter selects the same bundle.
                    if (value is IntStringItem) {
                        val bundleName = value.label
                        if (bundleName != null) {
                            fragment.scrollToBundleName(bundleName)

                            adapter.selectByBundleName(bundleName)
                        }
                    }
                }
            }
            3 -> {
                val view = payload as FilterView
                val newItem = arg as ViewItem
                val adapter = view.filterAdapter
                val newIndex = (newItem as IntItem).value
                // Without a current selection only the anchor is stored and nothing is selected;
                // otherwise the index from the IntItem is selected directly.
                if (!adapter.hasSelection) {
                    adapter.anchorPosition = newIndex
                } else {
                    adapter.selectItem(newIndex)
                }
            }
            4 -> {
                val view = payload as StyleView
                val newItem = arg as ViewItem
                val adapter = view.styleAdapter
                val newIndex = (newItem as ModeItem).value
                // Same rule as the filter branch, reading the index from a ModeItem; another
                // ViewItem type fails the cast.
                if (!adapter.hasSelection) {
                    adapter.anchorPosition = newIndex
                } else {
                    adapter.selectItem(newIndex)
                }
            }
            5 -> {
                val jobService = payload as JobInfoSchedulerService
                val params = arg as JobParameters
                // The false argument tells JobScheduler not to reschedule this job.
                jobService.jobFinished(params, false)
            }
            6 -> {
                // Forwards the list and listener unchanged to q_2.n.
                hc.q_2.n(payload as CopyOnWriteArrayList<*>, arg as hc.f_2)
            }
            7 -> {
                payload as hc.u_2
                val message = arg as hc.e0_2
                try {
                    synchronized(message) {}
                    try {
                        // The finally call runs whether or not the delivery call throws. An m_2
                        // from either is logged and rethrown unchecked, so it surfaces on the
                        // thread running this task.
                        message.a.f(message.c, message.d)
                    } finally {
                        message.a(true)
                    }
                } catch (e: hc.m_2) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            8 -> {
                val helper = payload as h2.c_2
                // The format goes to helper.c, which must hold a jc.k_2 or the cast fails.
                val format = arg as Format
                (helper.c as jc.k_2).r(format)
            }
            9 -> {
                payload as od.r_2
                // payload is cast only to check its type; the call itself is static and receives
                // only arg.
                od.r_2.b(arg as od.s_2)
            }
            10-> {
                val holder  = payload as pd.f_2
                val action  = arg as od.p_2
                // Runs only while holder.c is false; z receives the last element of the list, or
                // null when the list is empty.
                if (!holder.c) {
                    val collector = holder.b as ic.b_2
                    val items = collector.c.b as ArrayList<*>
                    collector.z(if (items.isEmpty()) null else items[items.size - 1] as ic.a_2)

                    val iterator = collector.a.iterator()
                    if (iterator.hasNext()) {
                        androidx.activity.h_2.v(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
            11 -> {
                val helper = payload as h2.c_2
                // Same forwarding as kind 8, but helper.c must hold a qd.p_2.
                val format = arg as Format
                (helper.c as qd.p_2).n(format)
            }
            12 -> {
                val helper = payload as h2.c_2
                // Passes the surface to the same qd.p_2 target through d.
                val surface = arg as Surface
                (helper.c as qd.p_2).d(surface)
            }
            13 -> {
                val picker = payload as com.google.android.material.datepicker.h_2
                val invalidInput = arg as String

                val ctx = picker.a.context
                val title = ctx.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become non-breaking spaces so the input and the example date are not
                // split across lines in the error text.
                val description = String.format(
                    ctx.getString(R.string.mtrl_picker_invalid_format_use),
                    invalidInput.replace(' ', '\u00a0'),
                )
                // The example date formats the time in millis from j0_2.f() with picker.c.
                val example = String.format(
                    ctx.getString(R.string.mtrl_picker_invalid_format_example),
                    picker.c.format(Date(j0_2.f().timeInMillis)).replace(' ', '\u00a0'),
                )

                // Title, description and example are joined with newlines into one error, then
                // picker.a() runs after the error is set.
                picker.a.error = "$title\n$description\n$example"
                picker.a()
            }
            14 -> {
                val provider = payload as ch.s_2
                @Suppress("UNCHECKED_CAST")
                val result = arg as xh.c_2<Any>
                // provider.b still holding the sentinel ch.s_2.d means no result was provided yet;
                // a second call fails here.
                if (provider.b != ch.s_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The listener is taken and cleared and the result stored in one locked step, then
                // notified after the lock is released, so the callback runs without holding the
                // provider monitor.
                val listener = synchronized(provider) {
                    val current = provider.a
                    provider.a = null
                    provider.b = result
                    current
                }
                listener.g(result)
            }
            15 -> {
                val provider = payload as ch.q_2
                val taskToRun = arg as xh.c_2<*>
                // While provider.b is null, tasks are queued in provider.a; once it is set, each
                // task's get() result is added straight to it. Both paths run under the provider
                // lock.
                synchronized(provider) {
                    if (provider.b == null) {
                        provider.a.add(taskToRun)
                    } else {
                        provider.b!!.add(taskToRun.get())
                    }
                }
            }
            17 -> {
                val executor = payload as dh.a_2
                val event = arg as Runnable
                // Priority and policy apply to whichever thread runs this task and stay in effect
                // after event finishes.
                Process.setThreadPriority(executor.c)
                val strictMode = executor.d
                if (strictMode != null) {
                    StrictMode.setThreadPolicy(strictMode)
                }
                event.run()
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    val callable = payload as Callable<Any?>
                    val taskCompletionSource = arg as com.google.android.gms.ads.nonagon.signalgeneration.k_2?
                    try {
                        // The call's result goes to i and any Exception it throws goes to j, so
                        // failures are delivered through the source instead of propagating.
                        val o = callable.call()
                        (taskCompletionSource!!.b as dh.g_2).i(o)
                    } catch (e: Exception) {
                        (taskCompletionSource!!.b as dh.g_2).j(e)
                    }
                }
            }
            19 -> {
                val sender = payload as nh.c_2<*>
                val countDownLatch = arg as CountDownLatch
                try {
                    // Blocks on the forced send for sender.h at HIGHEST priority.
                    ForcedSender.sendBlocking(sender.h, Priority.HIGHEST)
                } catch (e: SQLException) {
                }
                // An SQLException from the send is swallowed, so the latch is released whether the
                // send succeeded or failed that way.
                countDownLatch.countDown()
            }
            else -> {
                // Every kind without a branch, including 16 and negative values, lands here and
                // expects a String and a PAGFile.LoadListener.
                PAGFile.b(payload as String, arg as PAGFile.LoadListener)
            }
        }
    }
}
