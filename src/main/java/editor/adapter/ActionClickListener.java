/*
 * Handles a tap on one of a layer row's controls in the layer popup. Action 0 flips the layer's
 * visibility and refreshes the row's eye icon; any other action detaches the row's element from
 * its layer and removes the row. Both paths find the row through the holder's absolute adapter
 * position and read the owner adapter's holderCache as the listener, which they then cast to
 * LayerPopupWindow. Nothing happens when the listener is null or the position is negative. The
 * removal path also shrinks the list back to wrap its content and disables the merge control once
 * the popup's layers list is empty.
 */
package editor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.editor.layer.EditorLayer;
import app.editor.layer.ImageLayer;
import app.editor.layer.StickerLayer;
import app.editor.layer.TextLayer;
import app.mirror.ImageController;
import app.mirror.ImageElement;
import app.mirror.LayerItem;
import app.mirror.TextElement;

import com.fenvaro.lib.photos.editor.view.LayerPopupWindow;
import kotlin.jvm.internal.Intrinsics;

import editor.model.LayerItemData;

import editor.shape.ShapeElement;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class ActionClickListener implements View.OnClickListener {
    // 0 toggles the layer's visibility, any other value removes the layer
    public final int action;
    /**
     * Adapter whose items list and holderCache are read to resolve the tapped row.
     */
    public final EditorLayerAdapter owner;
    /**
     * Holder of the tapped row; its absolute adapter position is read at click time, not when the
     * listener is built.
     */
    public final LayerViewHolder holder;

    public ActionClickListener(EditorLayerAdapter owner, LayerViewHolder holder, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                EditorLayerAdapter layerAdapter = this.owner;
                LayerViewHolder layerHolder = this.holder;
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(layerHolder, "this$1");
                // holderCache is cast to LayerPopupWindow further down, so a listener of any other
                // type throws ClassCastException.
                LayerActionListener listener = (LayerActionListener) layerAdapter.holderCache;
                // getAbsoluteAdapterPosition returns -1 while the holder has no current position,
                // and items.get(-1) would throw.
                if (listener != null && layerHolder.getAbsoluteAdapterPosition() >= 0) {
                    boolean wasVisible = ((LayerItemData) layerAdapter.items.get(layerHolder.getAbsoluteAdapterPosition())).visible;
                    LayerItemData layerItemInfo = (LayerItemData) layerAdapter.items.get(layerHolder.getAbsoluteAdapterPosition());
                    int position = layerHolder.getAbsoluteAdapterPosition();
                    LayerPopupWindow popupWindow = (LayerPopupWindow) listener;
                    EditorLayer photoLayer = layerItemInfo.layer;
                    EditorLayer editorLayer = photoLayer;
                    // Stores the inverse on the layer and keeps it for the adapter update, e.g.
                    // wasVisible true gives layer.visible false.
                    boolean visible = editorLayer.visible = !wasVisible;
                    editorLayer.refresh();
                    ((ImageController) layerItemInfo.controller).dispatch(16);
                    photoLayer.refresh();
                    // The new flag is written into the popup's own adapter at the same position,
                    // so that adapter and owner must list the layers in the same order.
                    EditorLayerAdapter popupAdapter = popupWindow.adapter;
                    ((LayerItemData) popupAdapter.items.get(position)).visible = visible;
                    // The eye view id is passed as the change payload, so a payload-aware bind can
                    // update just that icon.
                    popupAdapter.notifyItemChanged(position, Integer.valueOf(R.id.editor_adapter_layer_eye));
                }
                return;
            }
            default: {
                EditorLayerAdapter layerAdapter = this.owner;
                LayerViewHolder layerHolder = this.holder;
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(layerHolder, "this$1");
                LayerActionListener listener = (LayerActionListener) layerAdapter.holderCache;
                if (listener != null) {
                    int position2 = layerHolder.getAbsoluteAdapterPosition();
                    if (position2 < 0) {
                        return;
                    }
                    LayerItemData layerItemInfo2 = (LayerItemData) layerAdapter.items.get(position2);
                    LayerPopupWindow popupWindow = (LayerPopupWindow) listener;
                    // Without a photoCallback on the popup, no element is detached and no row is
                    // removed.
                    if (popupWindow.photoCallback != null) {
                        EditorLayer layer = layerItemInfo2.layer;
                        LayerItem element = layerItemInfo2.controller;
                        // The element is cast to the type that matches its layer. A layer of any
                        // other type is left as it is, but its row is still removed below.
                        if (layer instanceof ImageLayer) {
                            EditorLayer editorLayer = (ImageLayer) layer;
                            editorLayer.detachItem((ImageElement) element);
                            editorLayer.refresh();
                        } else if (layer instanceof StickerLayer) {
                            EditorLayer editorLayer = (StickerLayer) layer;
                            editorLayer.detachItem((ShapeElement) element);
                            editorLayer.refresh();
                        } else if (layer instanceof TextLayer) {
                            TextLayer textLayer = (TextLayer) layer;
                            textLayer.detachItem((TextElement) element);
                            textLayer.refresh();
                        }
                        EditorLayerAdapter popupAdapter = popupWindow.adapter;
                        // The size check skips removal on an empty list; a position beyond the end
                        // would still throw.
                        if (popupAdapter.items.size() > 0) {
                            popupAdapter.items.remove(position2);
                            popupAdapter.notifyItemRemoved(position2);
                            // The full data change after the removal rebinds every visible row, so
                            // rows whose positions shifted are redrawn.
                            popupAdapter.notifyDataSetChanged();
                        }
                        // Height and merge state follow the popup's layers list, not the adapter
                        // rows, and its size is read after the detach.
                        ArrayList arrayList = popupWindow.layers;
                        // Once fewer than five layers remain, the list stops using its taller
                        // size. For example, state 7 with four layers left sets state to 4 and the
                        // height to WRAP_CONTENT (-2).
                        if (arrayList.size() < 5 && popupWindow.state > 5) {
                            popupWindow.state = arrayList.size();
                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) popupWindow.recyclerView.getLayoutParams();
                            layoutParams2.height = -2;
                            popupWindow.recyclerView.setLayoutParams(layoutParams2);
                        }
                        // With no layers left, the merge text and icon are recoloured and the
                        // merge control stops taking clicks.
                        if (arrayList.size() == 0) {
                            Context context = popupWindow.activity;
                            int color = context.getResources().getColor(R.color.editor_colorCategoryText);
                            popupWindow.mergeText.setTextColor(color);
                            popupWindow.mergeIcon.setColorFilter(context.getResources().getColor(R.color.editor_layer_merge_text_color));
                            popupWindow.mergeLayout.setEnabled(false);
                        }
                    }
                }
                return;
            }
        }
    }
}
