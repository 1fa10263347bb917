/*
 * Runs one small deferred job, chosen by the integer type fixed at construction, against a single
 * untyped target. Each branch casts target to the class it needs, so a target of the wrong class
 * for its type throws ClassCastException when run. One call to run performs exactly one branch.
 * The jobs include finishing video playback, re-enabling scrolling, showing the keyboard, freeing
 * GL objects and a sound pool, applying pending adapter selections, showing an app-open ad,
 * refreshing camera UI, updating installation entries and loading gift icons.
 */
package app.gallery.dispatch

import android.app.Activity
import android.app.ActivityManager
import android.opengl.GLES20
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import app.media3.ShutterSoundPlayer
import app.mediadetail.InputDialog
import callbacks.PendingCallback
import com.android.billingclient.api.g_2
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import com.fenvaro.promotion.ads.helper.AppOpenAdHelper
import com.faceunity.fu_ui.adapter.FilterAdapter
import com.faceunity.fu_ui.adapter.StyleAdapter
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.view.CountdownController
import com.faceunity.fu_ui.view.beauty.BeautyCategoryFragment
import com.faceunity.fu_ui.view.sticker.BaseStickerListFragment
import com.faceunity.fu_ui.widget.camera.CameraBottomView
import com.faceunity.fu_ui.widget.camera.CameraFocusView
import com.faceunity.fu_ui.widget.camera.FocusScaleView
import com.faceunity.fu_ui.widget.custom.ExposureVerticalSeekBar
import com.faceunity.fu_ui.widget.custom.RecordBtn
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import app.encode.VideoEncodeTask
import executor.SerialExecutor
import ads.ExitRateAdInfo
import gift.GiftIconLoader
import glutil.GlUtils
import installations.InstallationClient
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import persistence.ProcessLock
import render.OffscreenRenderer
import scheduler.RefreshTask
import scheduler.RefreshTaskAction
import splash.SplashActivity
import store.RegistrationState
import sweet.selfie.beauty.camera.ar.R
import tasks.TaskRunnable

class DispatchRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Hands the view's own media player to its stored completion listener.
                val videoView = (target as VideoCompletionListener).videoView
                videoView.completionListener.onCompletion(videoView.mediaPlayer)
            }

            1 -> {
                // Reaches the CompatVideoView through the listener's target and then makes the
                // same completion call as type 0, so this path ends exactly as a normal completion
                // does.
                val videoView = (target as VideoErrorListener).target as CompatVideoView
                videoView.completionListener.onCompletion(videoView.mediaPlayer)
            }

            2 -> {
                val view = target as ScaleRecyclerView
                // Lets the parent intercept touches again and, only when the layout manager is a
                // MediaLayoutManager, turns its scrolling back on.
                view.parent.requestDisallowInterceptTouchEvent(false)
                if (view.layoutManager is MediaLayoutManager) {
                    (view.layoutManager as MediaLayoutManager).scrollingEnabled = true
                }
            }

            3 -> {
                val view = target as InputDialog
                val context = view.context
                val editText = view.editText
                // Looks up InputMethodManager by its service name and asks it to show the keyboard
                // for the dialog's edit text.
                val manager = context.getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(editText, 1)
            }

            4 -> {
                val view = target as GalleryVideoView
                view.requestLayout()
            }

            5 -> {
                val ad = target as AppOpenAdHelper
                // Nothing happens unless an ad is loaded and showing on resume is enabled. When
                // reloadOnResume is set, loadAd runs before the skip check.
                if (ad.isAdAvailable() && ad.showOnResume) {
                    if (ad.reloadOnResume) {
                        AppOpenAdHelper.loadAd(ad)
                    }
                    // A pending skip uses up this one resume: the flag is cleared and no ad shows,
                    // so the next resume may show one.
                    if (ad.skipNextShow) {
                        ad.skipNextShow = false
                    } else {
                        val activity = ad.currentActivity?.get() as Activity?
                        if (activity != null) {
                            var allowed = true
                            // An activity that is an instance of any excluded class, subclasses
                            // included, blocks the ad.
                            for (excluded in ad.excludedActivities) {
                                if ((excluded as Class<*>).isInstance(activity)) {
                                    allowed = false
                                    break
                                }
                            }
                            if (allowed) {
                                val activityClass = activity.javaClass
                                // Show the ad only while this activity is the top one of its task
                                var isOnTop = false
                                // Any failure here leaves isOnTop false, so no ad is shown.
                                // Examples are an empty task list, which makes index 0 throw, or a
                                // null top activity.
                                try {
                                    val manager = activity.getSystemService("activity") as ActivityManager
                                    val topActivity = manager.getRunningTasks(1)[0].topActivity!!
                                    // This is an exact class name match, so a subclass of the top
                                    // activity's class does not count as on top.
                                    isOnTop = topActivity.className == activityClass.name
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (isOnTop) {
                                    AppOpenAdHelper.showAd(ad, activity)
                                }
                            }
                        }
                    }
                }
            }

            6 -> {
                val encodeTask = target as VideoEncodeTask
                // Deletes every framebuffer id in the array with one call. Afterwards only slot 0
                // is set to -1.
                val framebuffers = encodeTask.framebuffers
                if (framebuffers != null && framebuffers.isNotEmpty()) {
                    GLES20.glDeleteFramebuffers(framebuffers.size, framebuffers, 0)
                }
                encodeTask.framebuffers?.set(0, -1)
                GlUtils.deleteTextures(encodeTask.textures)
                encodeTask.textures?.set(0, -1)
                // The program is released once and its field nulled, so a later run skips the
                // release.
                val program = encodeTask.program
                if (program != null) {
                    program.release()
                    encodeTask.program = null
                }
            }

            7 -> {
                val adapter = target as FilterAdapter
                // Applies a selection stored in anchorPosition, where -1 means none. With 4
                // stored, selectItem(4) runs and the anchor returns to -1, so it is applied only
                // once.
                adapter.hasSelection = true
                val pending = adapter.anchorPosition
                if (pending != -1) {
                    adapter.selectItem(pending)
                    adapter.anchorPosition = -1
                }
            }

            8 -> {
                val adapter = target as StyleAdapter
                // Same pending-selection step as type 7, for StyleAdapter.
                adapter.hasSelection = true
                val pending = adapter.anchorPosition
                if (pending != -1) {
                    adapter.selectItem(pending)
                    adapter.anchorPosition = -1
                }
            }

            9 -> {
                val task = target as OffscreenRenderer
                // Same GL cleanup as type 6, for OffscreenRenderer. Here the framebuffer and
                // texture arrays are indexed without a null check.
                val framebuffers = task.framebuffers
                if (framebuffers != null && framebuffers.isNotEmpty()) {
                    GLES20.glDeleteFramebuffers(framebuffers.size, framebuffers, 0)
                }
                framebuffers!![0] = -1
                val textures = task.textures
                GlUtils.deleteTextures(textures)
                textures!![0] = -1
                val program = task.program
                if (program != null) {
                    program.release()
                }
                task.program = null
            }

            10 -> {
                val player = target as ShutterSoundPlayer
                // While holding mReleaseRunnable's monitor, the load listener is detached before
                // release and the field is nulled, so a second run finds null and does nothing.
                synchronized(player.mReleaseRunnable) {
                    Log.e("SoundPoolTest", "mReleaseRunnable  release")
                    player.soundPool?.setOnLoadCompleteListener(null)
                    player.soundPool?.release()
                    player.soundPool = null
                }
            }

            11 -> {
                val fragment = target as BeautyCategoryFragment
                fragment.updateButtonStates()
            }

            12 -> {
                val fragment = target as BaseStickerListFragment
                // Rebinds the whole sticker list, then marks the fragment's selectedProp as the
                // selected sticker.
                fragment.stickerAdapter?.notifyDataSetChanged()
                fragment.stickerAdapter?.updateSelectedSticker(fragment.selectedProp)
            }

            13 -> {
                val view = target as CameraBottomView
                view.updateModeUi()
            }

            14 -> {
                // Collapses the focus scale view to an empty rectangle and hides the exposure bar.
                // INVISIBLE keeps the bar's layout space.
                val view = target as CameraFocusView
                (view.binding.focusScaleView as FocusScaleView).layout(0, 0, 0, 0)
                (view.binding.exposureSeekBar as ExposureVerticalSeekBar).visibility = View.INVISIBLE
            }

            15 -> {
                val view = target as RecordBtn
                // Switches the button to recording and sets its progress colour, then reaches the
                // camera fragment through recordListener, which must be a non-null
                // CountdownController.
                view.isRecording = true
                view.cricleprogressColor = view.resources.getColor(R.color.record_btn_progress, null)
                val fragment = (view.recordListener!! as CountdownController).fragment
                fragment.binding.cameraToolBarView.visibility = View.GONE
                fragment.binding.cameraCenterView.showRecordControls()
                fragment.setupCenterViews()
                // The bottom view is marked initialized but made INVISIBLE before recording
                // starts, so it keeps its space while hidden.
                val bottomView = fragment.binding.cameraBottomView
                bottomView.initialized = true
                bottomView.visibility = View.INVISIBLE
                fragment.startRecord(15000L)
                view.invalidate()
            }

            16 -> {
                val task = target as RefreshTask
                // Queues a RefreshTaskAction with mode 2 on the task's executor, which must be a
                // SerialExecutor.
                val action = RefreshTaskAction(task, 2)
                (task.executor as SerialExecutor).post(action)
            }

            17 -> {
                val layoutManager = target as CarouselLayoutManager
                layoutManager.notifyItemSizeChanged()
            }

            19 -> {
                val task = target as PendingCallback
                // Forwards source and payload with true. Nothing happens when callback is null.
                task.callback?.onResult(task.source, task.payload, true)
            }

            20 -> {
                val settler = target as g_2
                // Clears b. If the SideSheetBehavior is still STATE_SETTLING, its state is set to
                // the value held in c; if it already moved on, it is left alone.
                settler.b = false
                val behavior = settler.e as SideSheetBehavior<*>
                if (behavior.state == SideSheetBehavior.STATE_SETTLING) {
                    behavior.state = settler.c
                }
            }

            21 -> {
                val delegate = target as c_2
                delegate.t(true)
            }

            22 -> {
                val delegate = target as i_2
                // Reads isPopupShowing once and uses that same value for both the call to t and
                // the field m.
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }

            23 -> {
                val layout = target as TextInputLayout
                // Re-lays out the edit text when there is one.
                layout.editText?.requestLayout()
            }

            24 -> {
                val client = target as InstallationClient
                // All of the read-check-write runs under the class-wide lock and a cross-process
                // lock, so one process and one thread at a time can turn a stored entry into a
                // registered one.
                val entry = synchronized(InstallationClient.lock) {
                    val app = client.app
                    app.ensureNotDeleted()
                    val processLock = ProcessLock.acquire(app.applicationContext)
                    try {
                        var current = client.store.read()
                        // An entry whose status is NOT_GENERATED or ATTEMPT_MIGRATION gets a fresh
                        // id from createFid, is marked UNREGISTERED, and is written back before
                        // the locks are released. Other statuses are returned as stored.
                        val status = current.status
                        // Give a not yet generated or migrating entry a new id
                        if (status == RegistrationState.NOT_GENERATED || status == RegistrationState.ATTEMPT_MIGRATION) {
                            val fid = client.createFid(current)
                            val store = client.store
                            current = current.copy(fid = fid, status = RegistrationState.UNREGISTERED)
                            store.write(current)
                        }
                        current
                    } finally {
                        // Released in finally, so a failed read or write still frees the
                        // cross-process lock. acquire may return null, which is why the call uses
                        // a safe call.
                        processLock?.release()
                    }
                }
                // Caches the possibly updated entry outside both locks, then runs TaskRunnable
                // type 3 on the client's executor.
                client.updateCachedEntry(entry)
                client.executor.execute(TaskRunnable(3, client, false))
            }

            25 -> {
                // The target may be null. The popup is dismissed only if it is showing.
                val popup = target as PopupWindow?
                if (popup != null && popup.isShowing) {
                    popup.dismiss()
                }
            }

            26 -> {
                val activity = target as SplashActivity
                val maxHeight = activity.resources
                    .getDimensionPixelSize(R.dimen.promotion_term_of_service_height)
                // Only shrinks the terms scroll view, never grows it. At 900 px with a 600 px
                // limit, the height becomes 600.
                if (activity.termsScrollView.height > maxHeight) {
                    val layoutParams = activity.termsScrollView.layoutParams
                    layoutParams.height = maxHeight
                    activity.termsScrollView.layoutParams = layoutParams
                }
            }

            else -> {
                // Every type not matched above, including 18, lands here and casts target to
                // GiftSwitchView.
                val view = target as GiftSwitchView
                if (view.gifts.isNotEmpty()) {
                    // An out-of-range index wraps to the first gift. With 3 gifts and currentIndex
                    // 3, index 0 is used.
                    if (view.currentIndex >= view.gifts.size) {
                        view.currentIndex = 0
                    }
                    val gift = view.gifts[view.currentIndex] as ExitRateAdInfo
                    // Loads the gift's icon with a key built from f3_2.p followed by the package
                    // name. The view's image changes only when a non-null bitmap comes back.
                    GiftIconLoader.load(
                        gift.iconUrl,
                        f3_2.p + (view.gifts[view.currentIndex] as ExitRateAdInfo).packageName
                    ) { if (it != null) view.setImageBitmap(it) }
                }
            }
        }
    }
}
