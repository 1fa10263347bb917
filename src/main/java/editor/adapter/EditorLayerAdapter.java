/*
 * One RecyclerView adapter with three behaviours chosen by a viewType fixed at construction. Kind
 * 0 lists editor layers in LayerViewHolder, kind 1 lists OperateItem entries in OperateViewHolder,
 * and any other value lists ExitRateAdInfo gift entries in GiftViewHolder. The one-argument
 * constructor sets kind 2. The extra field holds a LayoutInflater for kinds 0 and 1 and the
 * GiftConfig title map for gifts, and each method casts it to match. Create, bind and count all
 * switch on this field, not on the type RecyclerView passes in, so all rows in one adapter share
 * one layout.
 */
package editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.widget.EditorLayerView;
import com.google.android.gms.internal.measurement.f3_2;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvaro.android.xmlparser.gift.GiftConfig;

import app.editor.layer.ImageLayer;
import model.OperateItem;
import editor.model.LayerItemData;
import ads.ExitRateAdInfo;
import gift.GiftImageLoader;
import common.ImageCallback;
import giftlist.GiftViewHolder;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorLayerAdapter
        extends RecyclerView.Adapter {
    /**
     * Chosen once by the constructor; the viewTypeArg passed to onCreateViewHolder is ignored.
     */
    public final int viewType;
    public final Object extra;
    /**
     * Kind 1 copies the caller's list into a new ArrayList. The other kinds built with three
     * arguments keep the caller's list itself, so later changes to it show after a notify.
     */
    public List items;
    /**
     * OperateViewHolder reads this as its OnOperateListener. This class never sets it, and while
     * it stays null, operate taps are ignored.
     */
    public Object holderCache;
    public final Context context;

    public EditorLayerAdapter(Context context) {
        super();
        this.viewType = 2;

        this.context = context;
        this.items = new ArrayList();
        // The gift kind keeps the title map here, so its rows inflate through a new LayoutInflater
        // instead.
        this.extra = GiftConfig.getTitleMap(context);
    }

    public EditorLayerAdapter(Context context, List items, int viewType) {
        super();
        this.viewType = viewType;
        // Kind 1 copies the entries and skips the null checks. Every other kind null-checks both
        // arguments and keeps the list by reference.
        switch (this.viewType) {
            case 1:
                this.items = new ArrayList<>();
                this.context = context;
                this.extra = LayoutInflater.from(context);
                this.items.clear();
                this.items.addAll(items);
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(items, "list");

                this.context = context;
                this.items = items;
                LayoutInflater from = LayoutInflater.from(context);
                Intrinsics.checkNotNullExpressionValue(from, "from(context)");
                this.extra = from;
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                LayerViewHolder layerViewHolder = (LayerViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(layerViewHolder, "holder");
                List list = this.items;
                Intrinsics.checkNotNull(list);
                LayerItemData itemData = (LayerItemData) list.get(position);
                LayerItemData layerItemData = itemData;
                EditorLayerView layoutLayer = layerViewHolder.layerView;
                AppCompatImageView ivLayerIcon2 = layerViewHolder.iconView;
                // ImageLayer layers are loaded from their path into the icon. Other layers draw
                // their bitmap and drawable in the preview view. Each branch sets both
                // visibilities so a recycled row never shows both.
                if (itemData.drawable instanceof ImageLayer) {
                    com.bumptech.glide.Glide.with(this.context).asBitmap().load(layerItemData.path).centerCrop().into(ivLayerIcon2);
                    ivLayerIcon2.setVisibility(View.VISIBLE);
                    layoutLayer.setVisibility(View.INVISIBLE);
                } else {
                    ivLayerIcon2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Assigns the row bitmap to the preview view and keeps it locally. The preview
                    // is redrawn only when that bitmap is non-null.
                    Bitmap layerBitmap = layoutLayer.backgroundBitmap = layerItemData.bitmap;
                    layoutLayer.drawable = layerItemData.drawable;
                    if (layerBitmap != null) {
                        layoutLayer.updateLayer();
                    }
                    ivLayerIcon2.setVisibility(View.GONE);
                    layoutLayer.setVisibility(View.VISIBLE);
                }
                // The eye's selected state mirrors the layer's visible flag.
                layerViewHolder.eyeView.setSelected(layerItemData.visible);
                return;
            case 1:
                OperateViewHolder itemOperate = (OperateViewHolder) viewHolder;
                itemOperate.titleView.setText(((OperateItem) this.items.get(position)).titleRes);
                int icon = ((OperateItem) this.items.get(position)).iconRes;
                itemOperate.iconView.setImageResource(icon);
                return;
            default:
                GiftViewHolder giftHolder = (GiftViewHolder) viewHolder;
                ExitRateAdInfo itemData2 = (ExitRateAdInfo) this.items.get(position);
                // A null entry leaves the recycled row showing whatever it showed before.
                if (itemData2 != null) {
                    // Only the first three rows (positions 0 to 2) can show the badge, based on a
                    // check of the package name. From position 3 on, the badge is always hidden.
                    if (position >= 3) {
                        giftHolder.badgeView.setVisibility(View.GONE);
                    } else {
                        giftHolder.badgeView.setVisibility(f3_2.l(itemData2.packageName) ? View.VISIBLE : View.GONE);
                    }

                    TextView tvName2 = giftHolder.nameView;
                    // This is the map from GiftConfig.getTitleMap, which the one-argument
                    // constructor stores.
                    Map map = (Map) this.extra;
                    String str = itemData2.title;

                    GiftConfig.setTitle(tvName2, map, str, str);
                    ImageView ivIcon2 = giftHolder.iconView;
                    // The callback gets only a weak reference, so it does not keep a recycled icon
                    // view alive. A null return from loadBitmap shows the default icon in the
                    // meantime.
                    WeakReference reference = new WeakReference<>(ivIcon2);
                    Bitmap bitmap = new GiftImageLoader().loadBitmap(f3_2.p, itemData2, new ImageCallback(reference, 18));
                    if (bitmap == null) {
                        ivIcon2.setImageResource(R.drawable.gift_default_icon);
                        return;
                    } else {
                        ivIcon2.setImageBitmap(bitmap);
                        return;
                    }
                }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTypeArg) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = ((LayoutInflater) this.extra).inflate(R.layout.editor_adapter_layer, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "mLayoutInflater.inflate(…ter_layer, parent, false)");
                return new LayerViewHolder(this, inflate);
            case 1:
                View inflate2 = ((LayoutInflater) this.extra).inflate(R.layout.editor_adapter_operate_item, viewGroup, false);
                return new OperateViewHolder(this, inflate2);
            default:
                View inflate3 = LayoutInflater.from(this.context).inflate(R.layout.item_gift_game, viewGroup, false);
                return new GiftViewHolder(this, inflate3);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                List list = this.items;
                // Kind 0 tolerates a null list and reports 0 rows.
                if (list != null && list.size() > 0) {
                    return this.items.size();
                }
                return 0;
            case 1:
                // The other kinds call size directly, so their list must not be null.
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
