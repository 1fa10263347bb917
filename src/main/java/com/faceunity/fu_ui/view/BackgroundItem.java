/*
 * Carries a chosen background prop as a UI event; the constructor throws on a null prop instead of
 * storing it.
 */
package com.faceunity.fu_ui.view;

import app.background.BackgroundProp;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundItem extends UiEvent {
    public final BackgroundProp propBean;

    public BackgroundItem(BackgroundProp backgroundProp) {
        Intrinsics.checkNotNullParameter(backgroundProp, "bgPropBean");
        this.propBean = backgroundProp;
    }
}
