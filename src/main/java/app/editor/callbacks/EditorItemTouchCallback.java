/*
 * Drives drag and swipe behaviour for two layer lists, picked by mode. In mode 0 the listener is
 * the editor activity: a drag moves a layer inside its layer host and tells the host's listeners,
 * a swipe toggles a row's delete button, and ending a gesture passes the stored selected index
 * back to select. In other modes the listener is a layer popup window: onMove reorders the popup's
 * own list and records the last from and to positions, and clearView in mode 1 later replays that
 * move onto the host's layers. onMove must run before clearView for the popup path, since
 * clearView reads the positions onMove stored.
 */
package app.editor.callbacks;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.LayerPopupWindow;

import java.util.ArrayList;
import java.util.Collections;

import editor.model.LayerItemData;
import app.editor.callbacks.AppHost;
import app.editor.layer.EditorLayer;
import editing.PhotoLayerListener;
import app.cutout.ui.EditorTask;

public final class EditorItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Typed as a click listener but cast to PhotoEditorActivity in mode 0 and to LayerPopupWindow
     * otherwise; clearView syncs the popup only for mode 1, while onMove's popup branch runs for
     * every mode other than 0.
     */
    public final View.OnClickListener listener;
    public final int mode;

    public EditorItemTouchCallback(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        switch (mode) {
            case 0:
                // A holder that is not bound reports RecyclerView.NO_POSITION (-1), which the
                // range check below rejects by throwing.
                int fromPosition2 = from.getAbsoluteAdapterPosition();
                int toPosition2 = to.getAbsoluteAdapterPosition();
                PhotoEditorActivity activity2 = (PhotoEditorActivity) listener;
                AppHost layerCallback = activity2.layerCallback;
                if (fromPosition2 < 0 || toPosition2 < 0
                        || fromPosition2 >= layerCallback.size() || toPosition2 >= layerCallback.size()) {
                    throw new IllegalArgumentException("The parameter(from, to) is out of range.");
                }
                EditorLayer fromItem = layerCallback.getLayer(fromPosition2);
                EditorLayer toItem = layerCallback.getLayer(toPosition2);
                // Layers with priority 1 or 2 keep their place
                if (fromItem.getPriority() != 1 && fromItem.getPriority() != 2 && toItem.getPriority() != 1
                        && toItem.getPriority() != 2) {
                    ArrayList layerList = layerCallback.layers;
                    // The element is removed first, so toPosition indexes the shortened list: with
                    // layers A,B,C,D and a move from 0 to 2, removing A gives B,C,D and inserting
                    // at 2 gives B,C,A,D.
                    layerList.add(toPosition2, (EditorLayer) layerList.remove(fromPosition2));
                    // Each registered listener gets the same from and to positions used on the
                    // list.
                    for (PhotoLayerListener layerListener : layerCallback.listeners) {
                        layerListener.onLayerMoved(fromPosition2, toPosition2);
                    }
                    return true;
                }
                return false;
            default:
                LayerPopupWindow popupWindow = (LayerPopupWindow) listener;
                // The to position is stored in the popup field named mode; clearView reads both
                // fields after the drag ends.
                popupWindow.selectedIndex = from.getAbsoluteAdapterPosition();
                popupWindow.mode = to.getAbsoluteAdapterPosition();
                // Adjacent swaps walk the item to its target. From 1 to 3 swaps (1,2) then (2,3),
                // so the item first at 1 ends at 3 and the two between shift up by one.
                if (popupWindow.selectedIndex < popupWindow.mode) {
                    for (int i = popupWindow.selectedIndex; i < popupWindow.mode; i++) {
                        Collections.swap(popupWindow.layers, i, i + 1);
                    }
                } else {
                    for (int i = popupWindow.selectedIndex; i > popupWindow.mode; i--) {
                        Collections.swap(popupWindow.layers, i, i - 1);
                    }
                }
                // This branch has no break and reaches the return after the switch, so popup moves
                // are never refused.
                popupWindow.adapter.notifyItemMoved(popupWindow.selectedIndex, popupWindow.mode);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (mode) {
            case 0:
                // Swiping a history row does not remove it; it only flips its delete button
                // between visible and gone.
                if (viewHolder instanceof LayerHistoryViewHolder) {
                    View deleteButton = ((LayerHistoryViewHolder) viewHolder).deleteButton;
                    if (deleteButton.getVisibility() == View.VISIBLE) {
                        deleteButton.setVisibility(View.GONE);
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder selected, int actionState) {
        switch (mode) {
            case 0:
                // 0 is ItemTouchHelper's idle state, reported when a drag or swipe ends or the
                // selection is cleared.
                if (actionState == 0) {
                    PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                    AppHost layerCallback = activity.layerCallback;
                    // The index already stored in selectedIndex is passed back to select after the
                    // gesture, including after a reorder.
                    layerCallback.select(layerCallback.selectedIndex);
                }
                break;
            default:
                break;
        }
    }

    public void e() {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (mode) {
            case 0:
                // State 1 is ItemTouchHelper's swipe state; skipping the base call keeps the row
                // from being translated by dX while swiping, since a swipe here only toggles the
                // delete button.
                if (actionState != 1) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                break;
            default:
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                break;
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            default:
                super.clearView(recyclerView, viewHolder);
                break;
            case 1:
                // After a drag, the dragged item sits at the drop position (mode) and the item now
                // at selectedIndex came from one step over. Because each onMove overwrites both
                // fields, only the last step of a multi-step drag is replayed here.
                super.clearView(recyclerView, viewHolder);
                LayerPopupWindow popupWindow = (LayerPopupWindow) listener;
                int fromLayer = ((LayerItemData) popupWindow.layers.get(popupWindow.selectedIndex)).layerIndex;
                int toLayer = ((LayerItemData) popupWindow.layers.get(popupWindow.mode)).layerIndex;
                EditorLayer item = ((LayerItemData) popupWindow.layers.get(popupWindow.mode)).layer;
                AppHost photoCallback = popupWindow.photoCallback;
                // The dragged item's layer is taken out of the host list and reinserted at the
                // layerIndex of the item now at the origin slot, then every host listener is told
                // the layers changed.
                photoCallback.layers.remove(item);
                photoCallback.layers.add(fromLayer, item);
                for (PhotoLayerListener listener : photoCallback.listeners) {
                    listener.onLayersChanged();
                }
                // When the popup has not finished loading, its loading flag is reset and an
                // EditorTask with code 9 is started.
                if (!popupWindow.loaded) {
                    popupWindow.loading = false;
                    new EditorTask(popupWindow, 9).execute(new String[0]);
                }
                break;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Each branch returns a fixed flag value, so mode 0 and the other modes allow different
        // drag and swipe directions regardless of the holder.
        switch (mode) {
            case 0:
                return 208947;
            default:
                return 196611;
        }
    }
}
