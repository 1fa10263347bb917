/*
 * Feeds a ViewPager2 from a list of fragments built up front. The item count is the list size, and
 * createFragment hands back the element at that position instead of building a new one.
 */
package app.album.grid;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScreenSlideAdapter extends FragmentStateAdapter {
    public final List fragments;

    public ScreenSlideAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);
        // A null list is rejected here rather than on the first page request.
        Intrinsics.checkNotNullParameter(list, "fragments");
        this.fragments = list;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Each call for a position returns the same stored instance; an index outside the list
        // throws.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final void onViewDetachedFromWindow(FragmentViewHolder holder) {
        // Only IllegalStateException is logged and swallowed so paging goes on; any other
        // exception still propagates.
        try {
            super.onViewDetachedFromWindow(holder);
        } catch (IllegalStateException e) {
            Log.e("ScreenSlidePagerAdapter", "onViewDetachedFromWindow: ", e);
        }
    }
}
