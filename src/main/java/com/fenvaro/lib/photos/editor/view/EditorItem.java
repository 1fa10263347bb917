package com.fenvaro.lib.photos.editor.view;

/** One brush of the draw panel: what it paints (mode) and its list icons. */
public final class EditorItem {
    public final String mode;
    public final int normalIcon;
    public final int selectedIcon;

    public EditorItem(String mode, int normalIcon, int selectedIcon) {
        this.mode = mode;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }
}
