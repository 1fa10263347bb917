/*
 * Lookup table indexed by BannerKind ordinal: TOUCHSCREEN gives 1, BACKGROUND 2, FACEWARP 3, and
 * every other constant 0.
 */
package com.faceunity.camera4.adapter;

import app.effect.data.BannerKind;

// Maps BannerKind constants to switch case indices.
public abstract class EffectTypeSwitchMap {
    public static final int[] $SwitchMap$model$BannerKind;

    static {
        int[] iArr = new int[BannerKind.values().length];
        // Each assignment has its own NoSuchFieldError guard, so a constant missing at run time
        // leaves only its own slot at 0 while the rest are still filled.
        try {
            iArr[BannerKind.TOUCHSCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BannerKind.BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BannerKind.FACEWARP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$BannerKind = iArr;
    }
}
