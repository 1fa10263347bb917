package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import android.graphics.Bitmap;

import com.faceunity.camera4.adapter.MultiTypeAdapter;

import gift.GiftIconLoader;
import giftui.GiftViewHolder;
import sweet.selfie.beauty.camera.ar.R;

// Puts a loaded gift icon into its row, or the default icon when loading failed.
public final class a_2 implements GiftIconLoader.IconCallback {
    public final MultiTypeAdapter adapter;
    public final GiftViewHolder holder;

    public a_2(MultiTypeAdapter adapter, GiftViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onIconLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            holder.iconView.setImageBitmap(bitmap);
        } else {
            holder.iconView.setImageResource(R.drawable.gift_default_icon);
        }
    }
}
