package com.faceunity.fu_ui.view;

import app.background.BackgroundProp;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * UiEvent carrying the selected background prop.
 */
public final class BackgroundItem extends UiEvent {
    public final BackgroundProp propBean;

    public BackgroundItem(BackgroundProp backgroundProp) {
        h4_2.i(backgroundProp, "bgPropBean");
        this.propBean = backgroundProp;
    }
}
