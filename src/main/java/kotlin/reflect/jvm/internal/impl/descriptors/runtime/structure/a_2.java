package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.jvm.internal.j_2;
import sweet.selfie.beauty.camera.ar.R;

// Puts a loaded gift icon into its row (a GiftViewHolder of a MultiTypeAdapter), or the default icon when loading failed.
// Android is reached by reflection, as Robolectric loads kotlin.* outside its sandbox (GiftIconLoader hands it the bitmap).
public final class a_2 {
    public final Object adapter;
    public final Object holder;

    public a_2(Object adapter, Object holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onIconLoaded(Object bitmap) {
        Object icon;
        try {
            icon = holder.getClass().getField("iconView").get(holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (bitmap != null) {
            j_2.call(icon, "setImageBitmap", bitmap);
        } else {
            j_2.call(icon, "setImageResource", R.drawable.gift_default_icon);
        }
    }
}
