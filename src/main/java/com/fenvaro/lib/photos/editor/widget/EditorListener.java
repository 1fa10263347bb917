/*
 * Callbacks for an editor panel; only onRevert has an empty default.
 */
package com.fenvaro.lib.photos.editor.widget;

public interface EditorListener {

    default void onRevert() {
    }

    void onApply();

    void onProgressChanged2(TextProgressView seekBar, int progress);
}
