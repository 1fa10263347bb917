/*
 * Keeps one PreView, fixed at construction, and has no behaviour.
 */
package com.faceunity.fu_ui.widget.camera;

public final class PreViewHolder {
    public final PreView view;

    public PreViewHolder(PreView view) {
        this.view = view;
    }
}
