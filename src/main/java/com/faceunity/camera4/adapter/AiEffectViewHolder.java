/*
 * Row holder for the AI effect grid: it binds one image view and, on tap, gates the chosen effect
 * behind a VIP check. MultiTypeAdapter creates it with the shared effect list and the
 * HomeFragmentHolder callback, and writes boundPosition on each bind. onClick reads that position
 * to pick the AiEffectData, then either opens the VIP screen or starts the gallery flow with the
 * effect encoded in a Bundle.
 */
package com.faceunity.camera4.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.faceunity.camera4.hilt.VipManager;
import com.faceunity.camera4.view.HomeFragment;
import com.faceunity.camera4.view.HomeFragmentHolder;
import kotlin.jvm.internal.Intrinsics;

import app.effect.data.AiEffectData;
import app.effect.data.AiEffectType;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class AiEffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ArrayList effectList;
    public final HomeFragmentHolder effectCallback;
    public final AppCompatImageView effectImage;
    public final RequestManager requestManager;
    /**
     * Set by MultiTypeAdapter.onBindViewHolder; onClick indexes effectList with it, so it must lie
     * within the list's bounds at tap time.
     */
    public int boundPosition;

    public AiEffectViewHolder(View view, ArrayList list, HomeFragmentHolder callback) {
        super(view);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.effectList = list;
        this.effectCallback = callback;

        View viewById = view.findViewById(R.id.ai_effect_main_img);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.effectImage = (AppCompatImageView) viewById;

        // The whole row view is the click target, not just the image.
        view.setOnClickListener(this);
        // Glide.with(view) scopes requests to the view's host; the adapter later loads each
        // effect's localRes through this manager into effectImage.
        RequestManager withView = Glide.with(view);
        Intrinsics.checkNotNullExpressionValue(withView, "with(...)");
        this.requestManager = withView;
    }

    public final void onClick(View view) {
        int position = this.boundPosition;
        AiEffectType effectType = ((AiEffectData) this.effectList.get(position)).effectType;
        HomeFragmentHolder holder = this.effectCallback;
        holder.getClass();
        Intrinsics.checkNotNullParameter(effectType, "aiEffectEnum");
        HomeFragment fragment = holder.fragment;

        // Non-VIP users never reach the gallery; the VIP activity starts only when the fragment
        // still has a Context, so a tap while the fragment is detached does nothing.
        if (!((VipManager) fragment.getInAppBillingAndAdsManager()).isVip()) {
            Context context = fragment.getContext();
            if (context != null) {
                ((VipManager) fragment.getInAppBillingAndAdsManager()).startVipActivity((ContextWrapper) context);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_ai_effect", true);
            bundle.putString("key_ai_effect_type", effectType.toString());

            // Maps the effect to a numeric function type, e.g. SKETCH gives 3 and FACE_STUDIO
            // gives 7, with any other constant falling back to 0; the bundle separately carries
            // the constant's name under key_ai_effect_type.
            int functionType;
            switch (effectType) {
                case THREE_D_CARTOON:  functionType = 1; break;
                case HAND_DRAWN:  functionType = 2; break;
                case SKETCH:  functionType = 3; break;
                case ART_STYLE:  functionType = 4; break;
                case AI_SKETCH:  functionType = 5; break;
                case COLORIZE:  functionType = 6; break;
                case FACE_STUDIO:  functionType = 7; break;
                default:  functionType = 0; break;
            }
            retrofit2.a_2.launchGalleryFromFragment(fragment, functionType, bundle);
        }
    }
}
