/*
 * Builds once, at class load, a table indexed by EditMode ordinal: Poster 1, Collage 2, Free 3,
 * Splicing 4, and 0 for other modes. Each separate try stops a constant missing at runtime from
 * failing the other entries.
 */
package com.fenvaro.lib.photos.editor.view;

import app.editor.mode.EditMode;
@SuppressWarnings("all")
public abstract class EditorModeSwitchMap {
    public static final int[] $SwitchMap$model$EditMode;

    static {
        int[] ordinals = new int[EditMode.values().length];
        try {
            ordinals[EditMode.Poster.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditMode.Collage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditMode.Free.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditMode.Splicing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$EditMode = ordinals;
    }
}
