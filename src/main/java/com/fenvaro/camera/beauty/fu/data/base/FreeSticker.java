package com.fenvaro.camera.beauty.fu.data.base;

import sweet.selfie.beauty.camera.ar.R;

/** Attribute sets read from the makeup config XML; MakeupBean and MakeupSubOption read them by index. */
public final class FreeSticker {
    public static final int[] makeupBeanAttrs = R.styleable.MakeupBean;
    public static final int[] makeupSubOptionAttrs = R.styleable.MakeupSubOption;

    private FreeSticker() {
    }
}
