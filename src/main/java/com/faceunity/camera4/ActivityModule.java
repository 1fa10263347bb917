/*
 * Wraps a single Activity reference, set once in the constructor.
 */
package com.faceunity.camera4;

import android.app.Activity;

public final class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

}
