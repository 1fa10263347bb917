/*
 * Row holder for a font list. A click on the row's TextView applies the tapped font name to the
 * selected text element of the current text layer. The adapter's style field must hold a
 * TextEditorFragment, which records the font name and leads to the activity's layer manager. The
 * element then gets the font string, a recomputed extraWidth, a typeface loaded from the name, and
 * a bounds update followed by a redraw.
 */
package editor.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.layer.EditorLayer;
import app.editor.layer.TextLayer;
import app.editor.ui.EditorMode;
import app.mirror.TextElement;

import com.bumptech.glide.d_2;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;

import sweet.selfie.beauty.camera.ar.R;

public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView fontView;
    public final EditorListAdapter adapter;


    public FontViewHolder(EditorListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;


        TextView fontTextViewNew = view.findViewById(R.id.editor_adapter_font);
        this.fontView = fontTextViewNew;
        fontTextViewNew.setOnClickListener(this);

        // Under a non-default theme, the label color is read from the adapter's selectedIndex
        // field.
        if ((EditorMode) adapter.extra != EditorMode.DEFAULT) {
            fontTextViewNew.setTextColor(adapter.selectedIndex);
        }
    }

    @Override
    public void onClick(View view) {

        int itemPosition = getAdapterPosition();
        // Ignores clicks that arrive while the row has no adapter position (-1).
        if (itemPosition != -1) {
            final FontSelectListener listener = (FontSelectListener) adapter.style;
            if (listener != null) {
                String text = (String) adapter.items.get(itemPosition);
                final TextEditorFragment fragment = (TextEditorFragment) listener;
                fragment.fontName = text;

                final controller.TextEditController textCallback = fragment.editorManager;
                if (textCallback != null) {
                    EditorLayer targetLayer = textCallback.activity.layerManager.currentLayer;
                    if (targetLayer instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) targetLayer).getSelectedText();
                        if (textElement != null) {
                            Log.e("TextElement", "setTextFont =" + text);
                            textElement.textStyle.font = text;
                            textElement.fontName = text;
                            String textStr = textElement.text.toString();

                            // baseWidth is filled from d_2.v only while the font is "default" and
                            // baseWidth is still 0. After that it is only ever lowered, so it
                            // keeps the smallest value seen.
                            if ("default".equals(textElement.fontName) && textElement.baseWidth == 0) {
                                textElement.baseWidth = d_2.v(textStr, textElement.textPaint);
                            }

                            int vv = d_2.v(textStr, textElement.textPaint);
                            if (vv < textElement.baseWidth) {
                                textElement.baseWidth = vv;
                            }

                            // Two named fonts scale the value before the base is subtracted. For
                            // example, 100 with RubikMonoOne becomes 250; with baseWidth 80 the
                            // difference is 170, and a 4-character text gives extraWidth 680.
                            if ("editor_font/RubikMonoOne-Regular.ttf".equals(textElement.fontName)) {
                                vv = (int) ((float) vv * 2.5F);
                            } else if ("editor_font/PoiretOne-Regular.ttf".equals(textElement.fontName)) {
                                vv = (int) ((float) vv * 1.3F);
                            }

                            vv -= textElement.baseWidth;
                            textElement.extraWidth = textStr.length() * vv;

                            // The same typeface goes to both the fill and stroke paints so the
                            // outline matches the glyphs.
                            Typeface typeface = textElement.loadTypeface(text);
                            textElement.textPaint.setTypeface(typeface);
                            textElement.strokePaint.setTypeface(typeface);

                            textElement.updateBounds();
                            textElement.refresh();
                        }
                    }
                }
            }
        }
    }
}
