package com.fenvaro.camera.beauty.fu.data.base;

import sweet.selfie.beauty.camera.ar.R;

/** Attribute set of a makeup class element; MakeupClassBean reads by index in this order. */
public final class Styleables {
    public static final int[] makeupClassBean = R.styleable.MakeupClassBean;

    private Styleables() {
    }
}
