/*
 * A Runnable dispatches, by its integer kind, to one of many unrelated deferred actions, each
 * casting target to the type that kind expects. A kind paired with a target of the wrong type
 * throws ClassCastException when run. Kinds with no branch of their own, such as 3 and 4, fall
 * through to the else branch. Kind 23 may post a fresh d_2 with kind 24 onto its RecyclerView, so
 * one run can chain a second. Kind 15 delegates to notifyListeners, which delivers a stored result
 * to listeners.
 */
package androidx.activity

import android.util.Log
import android.view.View

import androidx.fragment.app.a1_2
import androidx.fragment.app.d2_2
import androidx.fragment.app.l1_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment
import com.fenvaro.photos.gallery.common.lib.ui.view.CameraDetailFragment
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity
import com.fenvaro.photos.gallery.home.LibFileManagerHomeActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment
import com.fenvaro.photos.gallery.simple.viewmodel.InitRepoJob
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView

import app.gallery.dispatch.VideoPreparedListener
import app.gallery.dispatch.VideoSizeListener
import app.slideshow.SlideShowPlayer
import gallery.adapter.MediaAdapter
import player.VideoPlayerHolder

import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs one of several deferred actions on target, picked by kind.
class d_2(@JvmField val target:Any, @JvmField val kind:Int):Runnable {
    override fun run() {
        when(kind){
            15->notifyListeners()
            0->(target as ComponentActivity).invalidateOptionsMenu()
            1->{
                val holder = target as n_2
                // Runs the pending runnable b at most once and then clears it, so a repeat run of
                // this kind does nothing.
                holder.b?.run()
                holder.b = null
            }
            2->q_2.a(target as q_2)
            5->{
                val ref=target as kotlin.jvm.internal.Ref.ObjectRef<*>
                // A null element skips the call.
                val callback=ref.element as (() -> Any?)?
                callback?.invoke()
            }
            6->{
                l1_2.b(4,target as ArrayList<View>)
            }
            7->{
                val transitionInfo=target as androidx.fragment.app.n_2
                // Level 2 is Log.VERBOSE, matching the Log.v call below.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2))
                    Log.v("FragmentManager", "Transition for all operations has completed")
                // Every operation's b is cast to d2_2 and handed the whole transitionInfo, not
                // just its own part.
                for (operation in transitionInfo.c as List<androidx.fragment.app.o_2>) {
                    (operation.b as d2_2).c(transitionInfo)
                }
            }
            8->{
                val fragment=target as androidx.fragment.app.g0_2
                val controller=fragment.i1_3
                val savedState=fragment.d
                // The saved state is passed to the controller once and then cleared, so a later
                // run passes null instead of restoring it again.
                controller.b(savedState)
                fragment.d=null
            }
            9->{
                for (listener in (target as a1_2).o) {
                    // fails fast on a null listener
                    (listener as androidx.navigation.fragment.n_2).javaClass
                }
            }
            10->{
                val owner=target as z0_2
                // When b is 0, c is set and ON_PAUSE is sent. ON_STOP follows only when a is also
                // 0 and c is set, and c may have been set by an earlier run, so a run with b
                // nonzero can still send ON_STOP.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            11->{
                val invalidation=target as androidx.room.b0_2
                // Lock m is taken first and the tracker second, nested. Inside both, every flag in
                // tracker.b is reset to false and d is set.
                synchronized(invalidation.m) {
                    invalidation.g = false
                    val tracker = invalidation.i
                    synchronized(tracker) {
                        Arrays.fill(tracker.b, false)
                        tracker.d = true
                    }
                    // h is closed only if it is non-null, and still under m's lock.
                    invalidation.h?.close()
                }
            }
            12->{
                // The served CoroutineWorker cancels its own job once its future is cancelled (library's public API).
                target as CoroutineWorker
            }
            13->{
                // The served worker checks the constraints and starts its delegate in its own startWork (library's public API).
                (target as ConstraintTrackingWorker).startWork()
            }
            14->{
                val job=target as Job
                // Cancels with no cause.
                job.cancel(null)
            }
            16->{
                val fragment = target as AlbumListFragment
                // Leaves selection mode: the selected albums are emptied and every adapter row is
                // rebound. The back callback is disabled so back presses no longer reach it.
                fragment.changeSelectState(false)
                fragment.selectMode = false
                fragment.selectAlbums.clear()
                fragment.updateSelectionUi()
                fragment.adapter.let {
                    it.notifyItemRangeChanged(0,it.itemCount)
                }
                fragment.backPressedCallback.isEnabled = false
            }
            17->{
                val fragment=target as SearchFragment
                fragment.showKeyboard()
            }
            18->{
                val fragment=target as CameraDetailFragment
                // Dark mode turns on only when the player is not idle, no detail is shown and no
                // transition runs; any one of these skips it.
                if (fragment.isPlayerIdle || fragment.hasDetailShown || fragment.isTransitioning) {
                    return
                }
                fragment.setDarkMode(true)
            }
            19->{
                val player=target as SlideShowPlayer
                // While paused, the slide show keeps the current page and only reschedules
                // advanceRunnable after intervalMillis.
                if (player.paused) {
                    player.handler.postDelayed(player.advanceRunnable,player.intervalMillis)
                    return
                }
                val viewPager = player.viewPager
                val position = viewPager.currentItem
                val options = player.settings
                val includeImages = options.containImage
                val items = player.mediaItems
                // Picks the next index, with -1 meaning stop. With images and videos both
                // included, getNextIndex walks allIndices.
                val adjItem = if (includeImages && options.containVideo) {
                    player.getNextIndex(player.allIndices)
                } else if (includeImages && !options.containVideo) {
                    val imageIndices = player.imageIndices
                    // Sitting on a video while only images are shown jumps to the first image
                    // index. For example, imageIndices [2, 5] gives 2, and an empty list gives -1.
                    if (items[position] is VideoItem) {
                        if (!imageIndices.isEmpty()) (imageIndices.get(0) as Number).toInt() else -1
                    } else {
                        val currentIndex = player.getNextIndex(imageIndices)
                        // A single image leaves nothing to advance to, so this yields -1.
                        if (imageIndices.size == 1) -1 else currentIndex
                    }
                } else if (options.containVideo && !includeImages) {
                    val videoIndices = player.videoIndices
                    // Mirror of the image-only case: sitting on an image jumps to the first video
                    // index, or -1 if there is none.
                    if (items[position] is ImageItem) {
                        if (!videoIndices.isEmpty()) (videoIndices.get(0) as Number).toInt() else -1
                    } else {
                        val currentIndex = player.getNextIndex(videoIndices)
                        if (videoIndices.size == 1) {
                            if (player.paused) 0 else -1
                        } else currentIndex
                    }
                } else {
                    -1
                }
                when {
                    adjItem == -1 -> player.stopPlayback()
                    // Any index other than -1 that lies outside 0 until items.size neither moves
                    // the pager nor reschedules.
                    adjItem >= 0 && adjItem < items.size -> {
                        // The pager animates only to a neighbouring page. For example, 3 to 4
                        // scrolls smoothly, while 9 to 0 jumps.
                        viewPager.setCurrentItem(
                            adjItem,
                            Math.abs(adjItem - viewPager.currentItem) <= 1
                        )
                        // Schedules the next advance.
                        player.handler.postDelayed(player.advanceRunnable,player.intervalMillis)
                    }
                }
            }
            20->{
                val activity=target as LibCameraHomeActivity
                val viewModel=activity.homeViewModel.value
                // InitRepoJob runs in viewModelScope, so it is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch { InitRepoJob(viewModel).run() }
            }
            21->{
                val activity=target as LibFileManagerHomeActivity
                val viewModel=activity.homeViewModel.value
                viewModel.viewModelScope.launch { InitRepoJob(viewModel).run() }
            }
            22->{
                val fragment=target as BaseDetailFragment
                // Ids are refreshed before the change notification, so the rebind uses the
                // refreshed ids.
                fragment.pagerAdapter.apply { refreshIds(); notifyDataSetChanged() }
            }
            23->{
                val refresher=target as MediaAdapter
                // When enabled is set, this run only clears it and skips the redraw; the following
                // run then posts kind 24.
                if (refresher.enabled) {
                    refresher.enabled = false
                    return
                }
                refresher.recyclerView?.let {
                    // View.post defers invalidateItemDecorations to the UI thread's queue; a null
                    // recyclerView skips it.
                    it.post(d_2(it,24))
                }
            }
            24->{
                val recyclerView=target as RecyclerView
                recyclerView.invalidateItemDecorations()
            }
            25->{
                val fragment=target as AlbumFragment
                // The card takes no space in the layout.
                fragment.albumCard.setVisibility(View.GONE)
            }
            26->{
                val fragment=target as AlbumSelectFragment
                fragment.albumCard.setVisibility(View.GONE)
            }
            27->{
                val videoView=((target as VideoPlayerHolder).videoView as CompatVideoView)
                // requestLayout remeasures the view, and invalidate forces a redraw even if the
                // size is unchanged.
                videoView.requestLayout()
                videoView.invalidate()
            }
            28->{
                val callback=target as VideoSizeListener
                callback.videoView.requestLayout()
            }
            else->{
                // Kinds not matched above land here and need a VideoPreparedListener target whose
                // target is a CompatVideoView.
                val videoView=(target as VideoPreparedListener).target as CompatVideoView
                val dialog=videoView.loadingDialog
                // The loading dialog is dismissed only if it exists and is showing. The prepared
                // event is then forwarded with the view's media player, and a null listener skips
                // it.
                if (dialog != null && dialog.isShowing)
                    dialog.dismiss()
                videoView.onPreparedListener?.onPrepared(videoView.mediaPlayer)
            }
        }
    }

    /**
     * Does nothing while the task's result d is null. A non-null value goes to the listeners in a,
     * otherwise the exception goes to the listeners in b.
     */
    private fun notifyListeners() {
        val task=target as com.airbnb.lottie.c0_2<Any?>
        val result = task.d

        if (result == null) {
            return
        }

        val value = result.value
        if (value != null) {
            synchronized(task) {
                // Iterating a copy lets a listener change task.a during its callback without a
                // ConcurrentModificationException.
                for (listener in ArrayList(task.a)) {
                    listener.onResult(value)
                }
            }
            return
        }

        val error = result.exception
        synchronized(task) {
            val listeners = ArrayList(task.b)
            if (listeners.isEmpty()) {
                // With no failure listener, the error is only logged as a warning and not
                // rethrown.
                com.airbnb.lottie.utils.Logger.warning("Lottie encountered an error but no failure listener was added:", error)
            } else {
                for (listener in listeners) {
                    listener.onResult(error)
                }
            }
        }
    }
}
