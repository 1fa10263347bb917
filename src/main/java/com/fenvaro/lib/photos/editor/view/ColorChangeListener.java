/*
 * Adapts an EditorColorPopup to the colour-picker and hue-wheel listener types; the popup
 * reference is its only state.
 */
package com.fenvaro.lib.photos.editor.view;

import com.fenvaro.lib.photos.editor.widget.OnColorChangedListener;
import com.fenvaro.lib.photos.editor.widget.OnHueChangedListener;

public final class ColorChangeListener implements OnColorChangedListener, OnHueChangedListener {

    public final EditorColorPopup popup;

    public ColorChangeListener(EditorColorPopup popup) {
        this.popup = popup;
    }

}
