/*
 * Pages a fixed, caller-supplied list of fragments; page 0 is cast to PosterShopFragment elsewhere
 * and page 1 to SplicingShopFragment here. The variant number only changes the flag that
 * updateCollage forwards to the splicing page; count and lookup are the same for every variant.
 */
package app.sticker.ui;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.sticker.SplicingShopFragment;

public final class CollagePagerAdapter extends FragmentStatePagerAdapter {
    public final int variant;
    public final List fragments;

    public CollagePagerAdapter(a1_2 fragmentManager, ArrayList fragmentList, int variant) {
        // The behavior flag 1 tells FragmentStatePagerAdapter to resume only the page on screen.
        super(fragmentManager.m, 1);
        this.variant = variant;
        fragments = fragmentList;
    }

    /**
     * With an empty body the superclass never removes or saves a page's fragment, so pages leaving
     * view keep their instances.
     */
    @Override
    public final void destroyItem(android.view.ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        int variant = this.variant;
        List fragments = this.fragments;
        switch (variant) {
            case 0:
                return fragments.size();
            default:
                return fragments.size();
        }
    }

    @Override
    public final g0_2 getItem(int position) {
        int variant = this.variant;
        g0_2 fragment = null;
        List fragments = this.fragments;
        switch (variant) {
            case 0:
                if (!fragments.isEmpty()) {
                    fragment = (g0_2) this.fragments.get(position);
                    break;
                }
                break;
            default:
                if (!fragments.isEmpty()) {
                    fragment = (g0_2) this.fragments.get(position);
                    break;
                }
                break;
        }
        return (fragment);
    }

    /**
     * Needs at least two fragments with a SplicingShopFragment at index 1; the last argument is
     * true only for variant 0.
     */
    public final void updateCollage(int position, String groupName) {
        int variant = this.variant;
        List fragments = this.fragments;
        switch (variant) {
            case 0:
                ((SplicingShopFragment) fragments.get(1)).loadStickers(position, groupName, true);
                return;
            default:
                ((SplicingShopFragment) fragments.get(1)).loadStickers(position, groupName, false);
                return;
        }
    }
}
