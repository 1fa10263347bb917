/*
 * One adapter class serving two lists, chosen by the constructor and fixed in viewType. The
 * two-argument constructor gives mode 0, an AI effect grid over a caller-supplied list with a
 * HomeFragmentHolder callback; the no-argument constructor gives mode 1, a gift list that starts
 * empty. Every override switches on that field, so the viewType argument RecyclerView passes to
 * onCreateViewHolder plays no part.
 */
package com.faceunity.camera4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.camera4.view.HomeFragmentHolder;
import com.google.android.gms.internal.measurement.f3_2;
import kotlin.jvm.internal.Intrinsics;

import app.effect.data.AiEffectData;
import ads.ExitRateAdInfo;
import gift.GiftIconLoader;
import giftui.GiftViewHolder;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public List items;
    /**
     * Holds the HomeFragmentHolder in mode 0; the mode 1 constructor never sets it.
     */
    public Object callback;

    public MultiTypeAdapter(ArrayList items, HomeFragmentHolder callback) {
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.callback = callback;
    }

    public MultiTypeAdapter() {
        this.viewType = 1;
        this.items = new ArrayList();
    }

    public final int getItemCount() {
        switch (this.viewType) {
            case 0: return ((ArrayList) this.items).size();
            default: return this.items.size();
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                AiEffectViewHolder effectHolder = (AiEffectViewHolder) holder;
                Intrinsics.checkNotNullParameter(effectHolder, "holder");
                // boundPosition is what AiEffectViewHolder.onClick uses to look up the tapped
                // effect, so it is refreshed on every bind.
                effectHolder.boundPosition = position;
                effectHolder.requestManager.load(((AiEffectData) effectHolder.effectList.get(position)).localRes).into(effectHolder.effectImage);
                break;
            default:
                GiftViewHolder companyHolder = (GiftViewHolder) holder;
                ExitRateAdInfo appInfo = (ExitRateAdInfo) this.items.get(position);
                // A null entry skips all view updates for that row.
                if (appInfo != null) {
                    companyHolder.titleView.setText(appInfo.title);
                    companyHolder.descriptionView.setText(appInfo.description);
                    companyHolder.descriptionView.setSelected(true);

                    View divider = companyHolder.badgeView;
                    // The badge is hidden for every position from 5 on; below that, the result of
                    // f3_2.l on the package name decides, e.g. position 2 depends on that call
                    // while position 7 is always hidden.
                    if (position >= 5) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(f3_2.l(appInfo.packageName) ? View.VISIBLE : View.GONE);
                    }
                    // The icon URL and a string made by prefixing the package name with f3_2.p go
                    // to GiftIconLoader, together with a callback holding this adapter and the
                    // holder.
                    GiftIconLoader.load(appInfo.iconUrl, f3_2.p + appInfo.packageName, new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2(this, companyHolder));
                }
                break;
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_effect_item_layout, parent, false);
                Intrinsics.checkNotNull(inflate);
                return new AiEffectViewHolder(inflate, (ArrayList) this.items, (HomeFragmentHolder) this.callback);
            default:
                // Mode 1 rows use item_gift_list and GiftViewHolder, which also receives this
                // adapter.
                View giftItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_list, parent, false);
                return new GiftViewHolder(this, giftItem);
        }
    }
}
