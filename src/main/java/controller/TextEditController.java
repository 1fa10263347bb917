/*
 * Looks up the text being edited through target() on every call, so changes follow the current
 * selection. Each setter changes one paint, a shadow field or an attribute of that element. Most
 * setters end with refresh(); setOrientation replaces the text instead. Every setter does nothing
 * when target() finds no element. release() resets the paint style and always clears the
 * activity's isTextEditing flag.
 */
package controller;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.layer.EditorLayer;
import app.editor.layer.TextLayer;
import app.mirror.TextElement;

/** Applies the text panel's settings to the selected text on the photo. */
public final class TextEditController {
    public final PhotoEditorActivity activity;

    public TextEditController(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /** The selected text of the current text layer, or null. */
    public TextElement target() {
        // A missing layer manager counts as no layer, so the editingText fallback is used.
        EditorLayer layer = activity.layerManager == null ? null : activity.layerManager.currentView;
        // Only a text layer whose current element is a TextElement is used; otherwise
        // activity.editingText is returned, and that may be null.
        if (layer instanceof TextLayer && layer.currentElement instanceof TextElement) {
            return (TextElement) layer.currentElement;
        }
        return activity.editingText;
    }

    public void setTextColor(int color) {
        TextElement element = target();
        if (element != null) {
            element.textPaint.setColor(color);
            // setColor also replaces the alpha with the colour's own, so the element's stored
            // textAlpha is applied again afterwards.
            element.textPaint.setAlpha(element.textAlpha);
            element.refresh();
        }
    }

    public void setStrokeColor(int color) {
        TextElement element = target();
        if (element != null) {
            element.strokePaint.setColor(color);
            // If the stroke still has width 0, width 4 is set along with the colour.
            if (element.strokePaint.getStrokeWidth() == 0) {
                element.strokePaint.setStrokeWidth(4f);
            }
            element.refresh();
        }
    }

    public void setStrokeWidth(int width) {
        TextElement element = target();
        if (element != null) {
            element.strokePaint.setStrokeWidth(width);
            element.refresh();
        }
    }

    public void setBackgroundColor(int color) {
        TextElement element = target();
        if (element != null) {
            element.bgPaint.setColor(color);
            // As with the text colour, bgAlpha is applied again after setColor has replaced the
            // alpha.
            element.bgPaint.setAlpha(element.bgAlpha);
            element.refresh();
        }
    }

    public void setShadowColor(int color) {
        TextElement element = target();
        if (element != null) {
            element.shadowColor = color;
            applyShadow(element);
        }
    }

    public void setShadowX(int x) {
        TextElement element = target();
        if (element != null) {
            // The panel value is doubled: x = 5 gives shadowDx 10. Y is handled the same way.
            element.shadowDx = x * 2;
            applyShadow(element);
        }
    }

    public void setShadowY(int y) {
        TextElement element = target();
        if (element != null) {
            element.shadowDy = y * 2;
            applyShadow(element);
        }
    }

    private void applyShadow(TextElement element) {
        // Radius is at least 1 because setShadowLayer with radius 0 removes the shadow.
        float radius = Math.max(1f, element.shadowRadius);
        element.textPaint.setShadowLayer(radius, element.shadowDx, element.shadowDy, element.shadowColor);
        element.shadowChanged = true;
        element.refresh();
    }

    public void setAlignment(Layout.Alignment alignment) {
        TextElement element = target();
        if (element != null) {
            element.attributes.alignment = alignment;
            element.refresh();
        }
    }

    /** 1 horizontal, 2 vertical (one character per line). */
    public void setOrientation(int orientation) {
        TextElement element = target();
        if (element != null) {
            element.attributes.orientation = orientation;
            // Existing breaks are stripped first, so switching back and forth does not pile them
            // up: "AB\nC" becomes "A\nB\nC" when vertical and "ABC" when horizontal.
            String plain = element.text.toString().replace("\n", "");
            if (orientation == 2) {
                StringBuilder vertical = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    vertical.append(plain.charAt(i));
                    // No break follows the last character, so "ab" becomes "a\nb" and not
                    // "a\nb\n".
                    if (i < plain.length() - 1) {
                        vertical.append('\n');
                    }
                }
                element.setText(vertical);
            } else {
                element.setText(plain);
            }
        }
    }

    /** The panel closed: the text is no longer being edited. */
    public void release() {
        TextElement element = target();
        if (element != null) {
            element.textPaint.setStyle(Paint.Style.FILL);
            // A fully transparent text colour is changed to white, so the text can be seen once
            // editing ends.
            if (Color.alpha(element.textPaint.getColor()) == 0) {
                element.textPaint.setColor(Color.WHITE);
            }
            element.refresh();
        }
        // Cleared even when there is no element to reset.
        activity.isTextEditing = false;
    }
}
