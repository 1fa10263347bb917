/*
 * Picks the next page to show in a slideshow over a ViewPager2 and stops playback. The constructor
 * builds three lists of positions in the media list: every item, images only and videos only. It
 * also fixes the delay from the shared settings and prepares a main-thread Handler. getNextIndex
 * reads the pager's current page and walks one of those lists according to the order, loop and
 * reverse flags. stopPlayback clears the playing state, removes the pending runnable from the
 * handler and restores the detail screen through the callback.
 */
package app.slideshow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.activity.d_2;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailHolder;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SlideShowPlayer {

    public final SlideShowSettings settings;
    public final ViewPager2 viewPager;
    public final List mediaItems;
    public final DetailHolder callback;

    /**
     * Positions into mediaItems, not items; filled by refreshMediaLists.
     */
    public final ArrayList imageIndices;
    public final ArrayList videoIndices;
    public final ArrayList allIndices;

    /**
     * Fixed at construction, so a later change to settings.intervalSeconds does not alter this
     * player's delay.
     */
    public final long intervalMillis;
    public final Handler handler;
    public final d_2 advanceRunnable;
    /**
     * playing and paused are both reset by stopPlayback.
     */
    public boolean playing;
    public boolean paused;

    public SlideShowPlayer(SlideShowSettings settingsArg,
                           ViewPager2 viewPagerArg, ArrayList dataList,
                           DetailHolder callback) {
        this.settings = settingsArg;
        this.viewPager = viewPagerArg;
        this.mediaItems = dataList;
        this.callback = callback;

        this.imageIndices = new ArrayList();
        this.videoIndices = new ArrayList();
        this.allIndices = new ArrayList();
        // Must run after the three lists are created above, since it clears and refills them.
        refreshMediaLists();

        // Seconds to milliseconds, multiplied as long to avoid int overflow; the default 3 seconds
        // gives 3000.
        this.intervalMillis = ((long) 1000) * ((long) settingsArg.intervalSeconds);
        // Bound to the main looper, so posted runnables run on the UI thread alongside the
        // ViewPager2.
        this.handler = new Handler(Looper.getMainLooper());
        this.advanceRunnable = new d_2(this, 19);
    }


    /**
     * Rebuilds the position lists from mediaItems in order, so each list stays ascending with no
     * duplicates. An item that is neither an ImageItem nor a VideoItem appears only in allIndices.
     * Synchronized with getNextIndex so a rebuild cannot interleave with a lookup.
     */
    public synchronized void refreshMediaLists() {
        this.imageIndices.clear();
        this.videoIndices.clear();
        this.allIndices.clear();

        int size = this.mediaItems.size();
        for (int i = 0; i < size; i++) {
            this.allIndices.add(Integer.valueOf(i));
            MediaItem mediaItem = (MediaItem) this.mediaItems.get(i);

            if (mediaItem instanceof ImageItem) {
                this.imageIndices.add(Integer.valueOf(i));
            } else if (mediaItem instanceof VideoItem) {
                this.videoIndices.add(Integer.valueOf(i));
            }
        }
    }


    /**
     * Returns a position from the given list, or -1 when the list is empty or a non-looping
     * sequence has no further step. If the current page is not in the list, indexOf is -1: a
     * looping forward walk then starts at the first entry, a looping reverse walk at the last, and
     * a non-looping walk returns -1.
     */
    public synchronized int getNextIndex(ArrayList indices) {
        int currentItem = this.viewPager.getCurrentItem();
        if (indices.isEmpty()) {
            return -1;
        }

        int indexOf = indices.indexOf(currentItem);
        // Sequential looping walk with wrap-around. For indices [1,3,5] and current 5, forward
        // returns 1; for current 1, reverse returns 5.
        if (settings.randomOrder == false && settings.loop) {
            if (settings.reversePlayback) {
                if (indexOf > 0) {
                    return ((Number) indices.get(indexOf - 1)).intValue();
                }
                return ((Number) indices.get(indices.size() - 1)).intValue();
            }
            if (indexOf >= 0 && indexOf < indices.size() - 1) {
                return ((Number) indices.get(indexOf + 1)).intValue();
            }
            return ((Number) indices.get(0)).intValue();

        }
        // Same walk without wrap, so the ends yield -1. For [1,3,5], forward from 5 and reverse
        // from 1 both give -1.
        if (settings.randomOrder == false && settings.loop == false) {
            return settings.reversePlayback ? indexOf > 0 ? ((Number) indices.get(indexOf - 1)).intValue() : -1 : indexOf >= 0 && indexOf < indices.size() - 1 ? ((Number) indices.get(indexOf + 1)).intValue() : -1;
        }
        // Random order reaches here whatever the loop flag is, and reversePlayback has no effect.
        switch (indices.size()) {
            case 1:
                return ((Number) indices.get(0)).intValue();
            case 2:
                // Two entries alternate: from the first entry go to the second, otherwise go to
                // the first, including when the current page is not in the list.
                if (indices.indexOf(Integer.valueOf(currentItem)) == 0) {
                    return ((Number) indices.get(indexOf + 1)).intValue();
                }
                return ((Number) indices.get(0)).intValue();

            default:
                Random random = new Random();
                int nextInt;
                // Draw again while the drawn position maps to the current item
                do {
                    // Ends because entries are distinct positions and there are at least three, so
                    // at least two differ from the current page.
                    nextInt = random.nextInt(indices.size());
                } while (((Number) indices.get(nextInt)).intValue() == currentItem);
                return ((Number) indices.get(nextInt)).intValue();

        }
    }

    /**
     * Safe to call when nothing is scheduled, since removeCallbacks ignores runnables that are not
     * pending.
     */
    public void stopPlayback() {
        this.playing = false;
        this.paused = false;
        this.handler.removeCallbacks(advanceRunnable);

        // The detail screen is touched only when a callback exists and its fragment reports
        // isTransitioning. A null activity or window skips the flag change.
        DetailHolder detailHolder = this.callback;
        if (detailHolder != null) {
            DetailHolder detailHolder2 = detailHolder;

            int detailFlags = BaseGalleryDetailFragment.DETAIL_FLAGS;
            BaseGalleryDetailFragment detailFragment = detailHolder2.fragment;

            boolean transitioning = detailFragment.isTransitioning;
            if (transitioning) {
                detailFragment.getHolder().show();
                Activity activity = detailFragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Let the screen turn off again
                        window.clearFlags(128);
                    }
                }
            }
        }
    }
}
