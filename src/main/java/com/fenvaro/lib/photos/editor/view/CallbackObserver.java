/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Every value delivered to onChanged
 * goes straight to the stored callback, so observing LiveData with this object runs that function
 * on each change.
 */
package com.fenvaro.lib.photos.editor.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {
    public final Function1 callback;
    /**
     * Picks a switch branch in onChanged. Every branch, including the default for any other value,
     * invokes the callback with the same argument. The only difference between kinds is which
     * fragment constant is read into a local first.
     */
    public final int kind;

    public CallbackObserver(int kind, Function1 consumer) {
        this.kind = kind;
        this.callback = consumer;
    }

    @Override
    public final void onChanged(Object obj) {
        int currentKind = kind;
        Function1 consumer = callback;
        // The local state read in each case is never used afterwards. The callback result is
        // discarded, so the Function1 acts only as a consumer.
        switch (currentKind) {
            case 0: {
                int state = MosaicFragment.MOSAIC_CONSTANT;
                consumer.invoke(obj);
                break;
            }
            case 1: {
                int state = CutoutBackgroundFragment.defaultZero;
                consumer.invoke(obj);
                break;
            }
            case 2: {
                int state = CutoutBackgroundFragment.defaultZero;
                consumer.invoke(obj);
                break;
            }
            case 3: {
                int state = LayoutsFragment.DEFAULT_POSITION;
                consumer.invoke(obj);
                break;
            }
            case 4: {
                int state = MultipleCollageFragment.INITIAL_STATE;
                consumer.invoke(obj);
                break;
            }
            case 5: {
                int state = FreeBackgroundFragment.DEFAULT_ZERO;
                consumer.invoke(obj);
                break;
            }
            default:
                consumer.invoke(obj);
        }
    }
}
