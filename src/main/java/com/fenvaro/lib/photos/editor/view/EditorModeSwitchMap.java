package com.fenvaro.lib.photos.editor.view;

import model.EditorType;

/**
 * Maps each EditorType ordinal to a case number from 1 to 4. Types not listed keep 0.
 */
@SuppressWarnings("all")
public abstract class EditorModeSwitchMap {
    public static final int[] $SwitchMap$model$EditorType;

    static {
        int[] ordinals = new int[EditorType.values().length];
        // Swallowing NoSuchFieldError leaves a missing constant's slot at 0 instead of failing
        // class initialisation.
        try {
            ordinals[EditorType.Poster.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditorType.Collage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditorType.Free.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditorType.Splicing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$EditorType = ordinals;
    }
}
