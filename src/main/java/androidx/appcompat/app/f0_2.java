// Connectivity receiver of the shop screens: once the network is back, the shop list is drawn again so its pictures load.
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.PosterShopFragment;
import app.sticker.SplicingShopFragment;
import app.sticker.StickerShopFragment;

public final class f0_2 extends BroadcastReceiver {
    private final Object owner;

    public f0_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // It returns without redrawing when there is no ConnectivityManager, no active network, or
        // the network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return;
        RecyclerView.Adapter<?> adapter = null;
        // The adapter is picked by owner type. StickerShopFragment and PosterShopFragment use
        // adapter, and SplicingShopFragment uses stickerAdapter. Any other owner, or a null
        // adapter, leaves nothing to notify.
        if (owner instanceof StickerShopFragment) adapter = ((StickerShopFragment) owner).adapter;
        else if (owner instanceof PosterShopFragment) adapter = ((PosterShopFragment) owner).adapter;
        else if (owner instanceof SplicingShopFragment) adapter = ((SplicingShopFragment) owner).stickerAdapter;
        // notifyDataSetChanged rebinds every row without knowing which ones changed.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
