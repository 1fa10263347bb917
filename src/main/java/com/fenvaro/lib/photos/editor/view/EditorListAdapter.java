/*
 * One RecyclerView adapter serves four kinds of list, chosen by viewType: 0 is crop ratios
 * (RatioItem) for a CropFragment, 1 is an AspectRatio array for a RatioFragment, 2 is poster items
 * (PicCountItem), and any other value is splicing items (MultiPicItem). The two ratio constructors
 * fix viewType to 1 or 0 and keep a LayoutInflater in source. The first constructor takes
 * viewType, an ItemSource and a click-listener owner for poster and splicing lists. Ratio row
 * clicks call selectItem, which updates the editor and redraws the new and old rows; binding
 * records which row drew as selected so the next selection can clear it.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cropview.RatioType;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.CropControllerView;
import com.fenvaro.lib.photos.editor.widget.EditorView;
import com.faceunity.camera4.adapter.ClickListener;
import com.faceunity.camera4.adapter.PosterViewHolder;
import com.faceunity.camera4.adapter.SplicingClickListener;
import com.faceunity.camera4.adapter.SplicingViewHolder;
import crop.CropState;
import editor.CropListener;
import app.editor.host.EditorHost;
import editor.RatioListener;
import model.RatioItem;
import app.effect.data.MultiPicItem;
import app.effect.data.PicCountItem;
import ratio.AspectRatio;
import source.ItemSource;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorListAdapter
extends RecyclerView.Adapter {
    /**
     * Either a List or an AspectRatio[], depending on viewType; each branch casts it to the type
     * that branch expects.
     */
    public Object items;
    /**
     * Written during binding with the row last drawn as selected. It is -1 from the ratio
     * constructors until such a row binds, while the first constructor leaves both positions at 0.
     */
    public int lastSelectedPosition;
    public final Object owner;
    public int selectedPosition;
    public final int viewType;
    /**
     * Holds a LayoutInflater for the ratio lists or an ItemSource for the others; only the ratio
     * branches of onCreateViewHolder read it.
     */
    public final Object source;

    public EditorListAdapter(ItemSource itemSource, ArrayList items, Object owner, int viewType) {
        this.viewType = viewType;
        this.source = itemSource;
        this.items = items;
        this.owner = owner;
    }

    public EditorListAdapter(RatioFragment ratioFragment, Context context, AspectRatio[] aspectRatios) {
        this.viewType = 1;
        this.owner = ratioFragment;
        this.selectedPosition = -1;
        this.lastSelectedPosition = -1;
        this.source = LayoutInflater.from(context);
        this.items = aspectRatios;
    }

    public EditorListAdapter(CropFragment cropFragment, Context context, ArrayList arrayList) {
        this.viewType = 0;
        this.owner = cropFragment;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.lastSelectedPosition = -1;
        this.source = LayoutInflater.from(context);
        this.items = arrayList;
    }

    /**
     * The position must index items; ratio rows pass their adapter position. Every viewType other
     * than 0 takes the AspectRatio[] branch.
     */
    public final void selectItem(int position) {
        int viewType = this.viewType;
        Object items = this.items;
        Object owner = this.owner;
        switch (viewType) {
            case 0: {
                CropFragment cropFragment = (CropFragment) owner;
                int zero = CropFragment.zero;
                cropFragment.getClass();
                RatioType cropRatio = ((RatioItem) ((List) items).get(position)).ratioType;
                this.selectedPosition = position;
                EditorHost editorCallback = cropFragment.editorCallback;
                if (editorCallback != null) {
                    // The host is cast to PhotoEditorActivity to reach its crop controller. While
                    // the host or controller is null, only selectedPosition and the row redraws
                    // take effect.
                    CropControllerView cropController = ((PhotoEditorActivity) editorCallback).cropController;
                    if (cropController != null) {
                        cropController.setRatioType(cropRatio);
                        CropState cropState = cropFragment.cropState;
                        // The fragment's crop state is resized to the controller's image size
                        // before the listener and the controller receive it.
                        cropState.resize(cropController.imageWidth, cropController.imageHeight);
                        CropListener cropListener = cropController.cropListener;
                        if (cropListener != null) {
                            cropListener.updateCropState(cropState);
                        }
                        cropController.cropState = cropState;
                        cropController.applyCropState(cropFragment.cropState);
                    }
                }
                // Redraws the new row and the last selected one. For example, moving from row 0 to
                // row 2 rebinds row 2, which now records 2 as lastSelectedPosition, and row 0,
                // which draws its normal icon.
                this.notifyItemChanged(this.selectedPosition);
                this.notifyItemChanged(this.lastSelectedPosition);
                return;
            }
            default: {
                AspectRatio aspectRatio = ((AspectRatio[]) items)[position];
                RatioFragment ratioFragment = (RatioFragment) owner;
                EditorHost editorListener = ratioFragment.editorListener;
                if (editorListener != null) {
                    EditorView editorView = ((PhotoEditorActivity) editorListener).editorView;
                    if (editorView != null) {
                        // The editor view and the ratio listener both get the position and ratio
                        // before selectedPosition moves; each is skipped while null.
                        editorView.selectRatio(position, aspectRatio);
                    }
                }
                RatioListener ratioListener = ratioFragment.ratioListener;
                if (ratioListener != null) {
                    ratioListener.onItemSelected(position, aspectRatio);
                }
                this.selectedPosition = position;
                this.notifyItemChanged(position);
                this.notifyItemChanged(this.lastSelectedPosition);
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        int viewType = this.viewType;
        // A null list or array counts as zero rows.
        int empty = 0;
        Object items = this.items;
        switch (viewType) {
            case 1: {
                AspectRatio[] aspectRatios = (AspectRatio[]) items;
                return aspectRatios != null ? aspectRatios.length : empty;
            }
            case 0:
            case 2:
            default: {
                List list = (List) items;
                return list != null ? list.size() : empty;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = this.viewType;
        Object items = this.items;
        switch (viewType) {
            case 0: {
                RatioViewHolder holder = (RatioViewHolder) viewHolder;
                AspectRatio aspectRatio = ((RatioItem) ((List) items).get(position)).aspectRatio;
                // The row at selectedPosition shows resSelectIconId and stores its position as
                // lastSelectedPosition; every other row shows resIconId. Binding therefore also
                // updates the selection state.
                int selected = this.selectedPosition;
                if (selected == position) {
                    this.lastSelectedPosition = selected;
                    holder.icon.setImageResource(aspectRatio.resSelectIconId);
                } else {
                    holder.icon.setImageResource(aspectRatio.resIconId);
                }
                return;
            }
            case 1: {
                RatioViewHolder2 holder = (RatioViewHolder2) viewHolder;
                AspectRatio aspectRatio = ((AspectRatio[]) items)[position];
                int selected = this.selectedPosition;
                if (selected == position) {
                    this.lastSelectedPosition = selected;
                    holder.iconView.setImageResource(aspectRatio.resSelectIconId);
                } else {
                    holder.iconView.setImageResource(aspectRatio.resIconId);
                }
                return;
            }
            case 2: {
                PosterViewHolder holder = (PosterViewHolder) viewHolder;
                List posterItems = holder.posterItems;
                // A poster item without a label falls back to its textRes string resource.
                String label = ((PicCountItem) posterItems.get(position)).label;
                TextView posterText = holder.posterText;
                if (label == null) {
                    posterText.setText(((PicCountItem) posterItems.get(position)).textRes);
                } else {
                    posterText.setText(((PicCountItem) posterItems.get(position)).label);
                }
                // Poster and splicing rows read the selected position from the holder's
                // editorState, not from this adapter's fields.
                holder.posterLayout.setSelected(holder.editorState.lastSelectedPosition == position);
                return;
            }
            default: {
                SplicingViewHolder holder = (SplicingViewHolder) viewHolder;
                String label = ((MultiPicItem) holder.splicingItems.get(position)).label;
                holder.splicingText.setText(label);
                holder.splicingLayout.setSelected(holder.editorState.lastSelectedPosition == position);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int viewType = this.viewType;
        Object items = this.items;
        Object owner = this.owner;
        Object source = this.source;
        switch (viewType) {
            case 0: {
                View view = ((LayoutInflater) source).inflate(R.layout.editor_ratio_list_item, parent, false);
                return new RatioViewHolder((CropFragment) owner, view);
            }
            case 1: {
                View view = ((LayoutInflater) source).inflate(R.layout.editor_ratio_list_item, parent, false);
                return new RatioViewHolder2((RatioFragment) owner, view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_poster_item, parent, false);
                return new PosterViewHolder(this, view, (List) items, (ClickListener) owner);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_splicing_item, parent, false);
                return new SplicingViewHolder(this, view, (List) items, (SplicingClickListener) owner);
            }
        }
    }
}
