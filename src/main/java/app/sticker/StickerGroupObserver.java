/*
 * Feeds the sticker shop's list from a LiveData of sticker groups. A null value is ignored. An
 * empty list shows the empty tip and leaves the adapter's previous items in place. A non-empty
 * list hides the tip, replaces ShopAdapter's items, refreshes every row and scrolls to the shop
 * fragment's scrollPosition.
 */
package app.sticker;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.sticker.ui.ShopAdapter;

public final class StickerGroupObserver implements Observer {
    public final StickerShopFragment3 shop;
    public final AppCompatTextView emptyTipView;
    public final ShopAdapter shopAdapter;
    public final RecyclerView shopList;

    public StickerGroupObserver(StickerShopFragment3 shop, AppCompatTextView emptyTipView,
                         ShopAdapter shopAdapter, RecyclerView shopList) {
        this.shop = shop;
        this.emptyTipView = emptyTipView;
        this.shopAdapter = shopAdapter;
        this.shopList = shopList;
    }

    @Override
    public final void onChanged(Object obj) {
        List groups = (List) obj;
        if (groups == null) {
            return;
        }
        if (groups.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            shopAdapter.items = groups;

            shopAdapter.notifyDataSetChanged();
            // scrollPosition is read at each change, after the refresh, so a position restored
            // from saved state applies once the rows exist.
            shopList.scrollToPosition(shop.scrollPosition);
        }
    }
}
