package com.fenvaro.lib.photos.stickershop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The shop grid; remembers whether its scroll position was set by its fragment. */
public class RawYRecyclerView extends RecyclerView {
    private boolean setLocation;

    public RawYRecyclerView(Context context) {
        super(context);
    }

    public RawYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSetLocation(boolean setLocation) {
        this.setLocation = setLocation;
    }
}
