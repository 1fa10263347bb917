/*
 * Receives a list of colours computed for one image key and records it in the owning
 * BackgroundFragment. Each non-empty result is appended to owner.colorItems. When the key matches
 * the owner's selected path, the result also replaces the image adapter's items and selection.
 */
package com.fenvaro.lib.photos.editor.view;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import editor.adapter.EditorListAdapter;
import editor.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

public final class FilterResultObserver implements Observer {

    public final String key;
    public final BackgroundFragment owner;

    public FilterResultObserver(BackgroundFragment owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onChanged(Object o) {
        List<Integer> resultColors = (List<Integer>) o;
        // A null or empty list adds nothing.
        if (resultColors != null && resultColors.size() > 0) {
            ColorItem colorItem = new ColorItem();
            colorItem.colors = resultColors;
            colorItem.key = key;
            if (!TextUtils.isEmpty(key) && key.equals(owner.selectedPath)) {
                // Example: selectedPath equals key and pageSelectPosition is 2, so the item stores
                // index 2. The adapter keeps its old selection as previousIndex and selects 2.
                int position = colorItem.selectedIndex = owner.pageSelectPosition;
                // The result belongs to the selected image, so refresh the adapter with it
                EditorListAdapter imageAdapter = owner.imageAdapter;
                if (resultColors.size() > 0) {
                    ArrayList items = imageAdapter.items;
                    items.clear();
                    items.addAll(resultColors);
                    imageAdapter.previousIndex = imageAdapter.selectedIndex;
                    imageAdapter.selectedIndex = position;
                    imageAdapter.notifyDataSetChanged();
                }
            } else {
                // -1 marks a result for an image that is not currently selected.
                colorItem.selectedIndex = -1;
            }
            owner.colorItems.add(colorItem);
        }
    }
}
