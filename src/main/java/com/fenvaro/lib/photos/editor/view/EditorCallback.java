package com.fenvaro.lib.photos.editor.view;

/** The colour popup's OK target: which panel opened it (kind) and that panel. */
public final class EditorCallback implements ColorPickCallback {
    public final int kind;
    public final Object owner;

    public EditorCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
