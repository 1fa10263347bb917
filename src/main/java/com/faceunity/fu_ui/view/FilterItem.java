/*
 * Event wrapping a filter prop; unlike the sticker and background events, null is not rejected.
 */
package com.faceunity.fu_ui.view;

import app.prop.BaseProp;

public final class FilterItem extends UiEvent {
    public final BaseProp filter;

    public FilterItem(BaseProp baseProp) {
        this.filter = baseProp;
    }
}
