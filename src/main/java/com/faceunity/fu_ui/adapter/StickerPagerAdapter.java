/*
 * Provides one ViewPager2 page per sticker category held in an AsyncListDiffer, choosing the page
 * fragment by category name and by isPro. Stable ids come from the hash of the category name.
 * FragmentStateAdapter uses these ids to decide which saved pages to keep when the list changes,
 * so containsItem must agree with getItemId.
 */
package com.faceunity.fu_ui.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import com.faceunity.fu_ui.view.sticker.BackgroundStickerFragment;
import com.faceunity.fu_ui.view.sticker.StickerCategoryFragment;
import com.faceunity.fu_ui.view.sticker.StickerCategoryFragment2;
import com.faceunity.fu_ui.view.sticker.StickerListFragment;
import com.faceunity.fu_ui.view.sticker.StickerListFragment2;
import com.faceunity.fu_ui.view.sticker.StickerPanelFragment;
import kotlin.jvm.internal.Intrinsics;
import gallery.adapter.StickerDiffCallback;

public final class StickerPagerAdapter extends FragmentStateAdapter {
    /**
     * Read only when a page fragment is created, so changing it does not replace pages that
     * already exist.
     */
    public boolean isPro;
    /**
     * The differ is bound to this adapter, so lists submitted to it dispatch their changes here.
     */
    public final AsyncListDiffer<Object> differ = new AsyncListDiffer<Object>(this, new StickerDiffCallback(12));

    public StickerPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    // the "my" and "custom" categories have their own pages, every other category a category page; the pro (editor)
    // pages share the editor's view models (StickerListFragment, StickerPanelFragment, StickerCategoryFragment), the
    // others the camera's
    @Override
    public final Fragment createFragment(int position) {
        StickerCategory stickerCategory = (StickerCategory) this.differ.getCurrentList().get(position);
        return TextUtils.equals(stickerCategory.getName(), "my") ? this.isPro ? new StickerListFragment() : new StickerListFragment2() : TextUtils.equals(stickerCategory.getName(), "custom") ? this.isPro ? new StickerPanelFragment() : new BackgroundStickerFragment() : this.isPro ? new StickerCategoryFragment(stickerCategory) : new StickerCategoryFragment2(stickerCategory);
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // Two categories with the same name, or with names whose hashes are equal, get the same
        // id.
        return idOf((StickerCategory) this.differ.getCurrentList().get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan that returns true for any current category whose derived id matches.
        for (Object item : this.differ.getCurrentList()) {
            if (idOf((StickerCategory) item) == itemId) {
                return true;
            }
        }
        return false;
    }

    private static long idOf(StickerCategory stickerCategory) {
        // String.valueOf turns a null name into "null", so it hashes without failing; the int hash
        // is widened to long.
        return String.valueOf(stickerCategory.getName()).hashCode();
    }
}
