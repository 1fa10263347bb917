/*
 * One row of EditorMultiTypeAdapter kind 0, made of an icon, a name and the row layout that takes
 * taps. The adapter's bind sets the text, icon and background. A tap reads the adapter's titleKey
 * as a MultipleStickerFragment. For the first three positions, it closes the multiple-sticker menu
 * on the fragment's PhotoEditorActivity and opens another sticker screen.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.MultipleStickerFragment;
import app.editor.callbacks.EditorHolder;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class MultipleStickerViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameView;
    public final LinearLayoutCompat itemLayout;
    public final EditorMultiTypeAdapter adapter;

    public MultipleStickerViewHolder(EditorMultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // These lookups are not null-checked; a missing row layout would throw when its listener
        // is set.
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.editor_multiple_adapter_sticker_icon);
        this.iconView = appCompatImageView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ViewIds.editor_multiple_adapter_sticker_name);
        this.nameView = appCompatTextView;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view.findViewById(ViewIds.ll_multiple_adapter_sticker);
        this.itemLayout = linearLayoutCompat;
        linearLayoutCompat.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the row layout registers this listener here; calls for any other view are ignored.
        if (view.getId() == ViewIds.ll_multiple_adapter_sticker) {
            int position = getAbsoluteAdapterPosition();
            // Skips taps while the row has no adapter position.
            if (position != -1) {
                // In this mode the adapter's title slot holds the click listener
                Object listener = adapter.titleKey;
                if (listener != null) {
                    MultipleStickerFragment fragment = (MultipleStickerFragment) listener;
                    // Position 0 opens the sticker panel with a null argument, 1 opens the custom
                    // sticker screen and 2 opens the sticker editor, each after hiding the menu.
                    // Positions from 3 on, or a fragment without an editorHolder, do nothing.
                    if (position == 0) {
                        EditorHolder editorHolder = fragment.editorHolder;
                        if (editorHolder != null) {
                            PhotoEditorActivity activity = editorHolder.activity;
                            activity.showMultipleStickerMenu(false);
                            activity.openStickerPanel(null);
                        }
                    } else if (position == 1) {
                        EditorHolder editorHolder = fragment.editorHolder;
                        if (editorHolder != null) {
                            PhotoEditorActivity activity = editorHolder.activity;
                            activity.showMultipleStickerMenu(false);
                            PhotoEditorActivity.openCustomSticker(activity);
                        }
                    } else if (position == 2) {
                        EditorHolder editorHolder = fragment.editorHolder;
                        if (editorHolder != null) {
                            PhotoEditorActivity activity = editorHolder.activity;
                            activity.showMultipleStickerMenu(false);
                            activity.openStickerEditor();
                        }
                    }
                }
            }
        }
    }
}
