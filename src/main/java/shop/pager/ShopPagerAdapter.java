/*
 * Supplies a pager with a single page. Every request builds a fresh StickerShopFragment2 whose
 * arguments come from the style, immersive and follow-system values given to the constructor.
 * Removing a page fills index container of list f with manager.j0's result for the fragment, or
 * null if it was never added. It also clears g at that index and queues the fragment's removal in
 * transaction e.
 */
package shop.pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.h1_2;

import app.sticker.StickerShopFragment2;

/**
 * Pager adapter that hosts a single sticker shop page.
 */
public final class ShopPagerAdapter extends h1_2 {

    public boolean immersiveStatusBar;

    public boolean followSystem;

    public String shopStyleType;

    /**
     * The defaults assigned first are overwritten straight away, so a null shopStyleType is stored
     * as null, not "default".
     */
    public ShopPagerAdapter(FragmentManager fm, String shopStyleType,
                            boolean immersiveStatusBar, boolean followSystem) {
        super(fm, 0);
        this.shopStyleType = "default";
        this.immersiveStatusBar = false;
        this.followSystem = false;
        this.shopStyleType = shopStyleType;
        this.immersiveStatusBar = immersiveStatusBar;
        this.followSystem = followSystem;
    }

    /**
     * Saves the fragment's state for its position and removes it.
     */
    @Override
    public final void a(int container, Object viewObject) {
        g0_2 fragment = (g0_2) viewObject;
        a1_2 manager = this.c;
        // A transaction is begun from manager.m only when e holds none yet, and it is reused on
        // later calls.
        if (this.e == null) {
            manager.getClass();
            this.e = manager.m.beginTransaction();
        }
        // Pads f with nulls until index container exists. Example: size 0 and container 2 adds
        // three nulls.
        while (this.f.size() <= container) {
            this.f.add(null);
        }
        // Stores null at this position when fragment.isAdded() is false.
        this.f.set(container, fragment.isAdded() ? manager.j0(fragment) : null);
        // There is no padding loop for g, so g must already have an entry at container or set
        // throws.
        this.g.set(container, null);
        this.e.remove(fragment);
        // Clears h only when it is the removed fragment.
        if (fragment.equals(this.h)) {
            this.h = null;
        }
    }

    @Override
    public final int c() {
        // The page count is fixed at one.
        return 1;
    }

    @Override
    public final g0_2 f(ViewGroup container, int position) {
        return super.f(container, position);
    }

    @Override
    public final g0_2 l(int position) {
        StickerShopFragment2 stickerShopFragment=new StickerShopFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        bundle.putString("key_shop_style_type", shopStyleType);
        bundle.putBoolean("key_is_follow_system", followSystem);
        bundle.putInt("key_init_select_position", 1);
        stickerShopFragment.setArguments(bundle);
        return stickerShopFragment;
    }
}
