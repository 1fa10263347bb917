/*
 * Row holder for the text-background choices. A click stores the row index in the adapter, rebinds
 * the list, and applies background style position + 1 to the selected text element of the current
 * text layer. The adapter's host must be a TextEditorFragment when set; a null host makes clicks
 * do nothing.
 */
package editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.EditorOptionAdapter;
import app.editor.layer.EditorLayer;
import app.editor.layer.TextLayer;
import app.mirror.TextElement;

import com.fenvaro.lib.photos.editor.view.TextEditorFragment;

import sweet.selfie.beauty.camera.ar.R;

public final class TextBackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView backgroundImage;
    public final EditorOptionAdapter adapter;

    public TextBackgroundViewHolder(EditorOptionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        backgroundImage = view.findViewById(R.id.iv_text_background);
        LinearLayout backgroundLayout = view.findViewById(R.id.ll_text_background);
        ViewGroup.LayoutParams params = backgroundLayout.getLayoutParams();
        // The row's width is taken from the adapter's selectedPosition field.
        params.width = adapter.selectedPosition;
        backgroundLayout.setLayoutParams(params);
        backgroundLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        TextBackgroundListener listener = (TextBackgroundListener) adapter.host;
        if (listener != null) {
            // The clicked position is stored in the adapter's itemWidth field before every row is
            // rebound.
            adapter.itemWidth = position;
            adapter.notifyDataSetChanged();

            TextEditorFragment fragment = (TextEditorFragment) listener;
            controller.TextEditController textCallback = fragment.editorManager;

            if (textCallback != null) {
                // Background styles are one-based, so row 0 applies style 1. The fragment records
                // the index even when no text element is selected.
                int bgIndex = position + 1;
                fragment.bgIndex = bgIndex;

                EditorLayer layerObj = textCallback.activity.layerManager.currentLayer;
                if (layerObj instanceof TextLayer) {
                    TextElement textItem = ((TextLayer) layerObj).getSelectedText();
                    if (textItem != null) {
                        // The index is written to both the style and the element before
                        // setBackgroundStyle and refresh redraw it.
                        textItem.textStyle.backgroundIndex = bgIndex;
                        textItem.backgroundIndex = bgIndex;
                        textItem.setBackgroundStyle(bgIndex);
                        textItem.refresh();
                    }
                }
            }
        }
    }
}
