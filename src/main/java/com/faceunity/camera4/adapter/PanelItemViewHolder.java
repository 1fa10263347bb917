/*
 * Holder for one carousel item in an EditorListAdapter2 panel, where the item view itself is the
 * image view. A tap looks up the CarouselData at the bound position in the adapter's data list
 * and, by the ordinal of its carouselKind, calls one scene selector on the adapter's callback,
 * which must be a PreViewUpdateCoroutine.
 */
package com.faceunity.camera4.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.data.BannerKind;
import app.effect.data.CarouselData;
import com.fenvaro.lib.photos.editor.view.EditorListAdapter2;
import com.faceunity.fu_ui.view.PreViewUpdateCoroutine;
import kotlin.jvm.internal.Intrinsics;
import binding.CountDownBinding;
import tipdialog.CarouselCallback;

import java.util.List;

public final class PanelItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final EditorListAdapter2 editorPanel;
    public final CountDownBinding itemBinder;

    public PanelItemViewHolder(EditorListAdapter2 adapter, View view) {
        super(view);
        this.editorPanel = adapter;
        // The cast requires the item view to be an AppCompatImageView itself, not a container
        // holding one.
        AppCompatImageView imageView = (AppCompatImageView) view;
        this.itemBinder = new CountDownBinding(11, imageView, imageView);
        view.setOnClickListener(this);
    }

    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int position = getBindingAdapterPosition();
        // -1 means the holder has no adapter position, e.g. while being removed, so the tap is
        // ignored.
        if (position != -1) {
            EditorListAdapter2 editorListAdapter2 = this.editorPanel;
            Object objA = ((List) editorListAdapter2.data).get(position);
            BannerKind kind = ((CarouselData) objA).carouselKind;

            // Ordinal 0 selects touch, 1 snow and 2 facewarp; any further BannerKind constant is
            // ignored.
            switch (kind.ordinal()) {
                case 0:
                    ((PreViewUpdateCoroutine) editorListAdapter2.callback).selectTouchScene();
                    return;
                case 1:
                    ((PreViewUpdateCoroutine) editorListAdapter2.callback).selectSnowScene();
                    return;
                case 2:
                    ((PreViewUpdateCoroutine) editorListAdapter2.callback).selectFacewarpScene();
                    return;
                default:
                    return;
            }
        }
    }
}
