/*
 * Serves as a coroutine exception handler shared by five editor fragments. Each constructor
 * overload records which fragment type owns it as kind 0 to 4. handleException casts owner back to
 * that type and logs the exception message under the fragment's tag. No exception is rethrown or
 * shown to the user.
 */
package com.fenvaro.lib.photos.editor.view;

import android.util.Log;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class EditorExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Set only by the constructor that was called, so it always matches the runtime type of owner
     * and the casts in handleException hold.
     */
    public final int kind;

    public final Fragment owner;

    public EditorExceptionHandler(MosaicFragment fragment) {
        // Registering under CoroutineExceptionHandler.Key lets coroutines find this element as the
        // context's exception handler.
        super(CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.owner = fragment;
    }

    public EditorExceptionHandler(CutoutFragment fragment) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 1;
        this.owner = fragment;
    }

    public EditorExceptionHandler(CutoutBackgroundFragment fragment) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 2;
        this.owner = fragment;
    }

    public EditorExceptionHandler(LayoutsFragment fragment) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 3;
        this.owner = fragment;
    }

    public EditorExceptionHandler(FreeBackgroundFragment fragment) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 4;
        this.owner = fragment;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The message may be null, in which case string concatenation ends the log line with the
        // text null.
        switch (kind) {
            case 0: {
                MosaicFragment owner1 = (MosaicFragment) owner;
                Log.e(owner1.tag, "error  =" + exception.getMessage());
                return;
            }
            case 1: {
                CutoutFragment owner1 = (CutoutFragment) owner;
                Log.e(owner1.tag, "exceptionHandler " + exception.getMessage());
                return;
            }
            case 2: {
                CutoutBackgroundFragment owner1 = (CutoutBackgroundFragment) owner;
                Log.e(owner1.fragmentTag, " error  =" + exception.getMessage());
                return;
            }
            case 3: {
                LayoutsFragment owner1 = (LayoutsFragment) owner;
                Log.e(owner1.tag, "error  =" + exception.getMessage());
                return;
            }
            case 4: {
                FreeBackgroundFragment owner1 = (FreeBackgroundFragment) owner;
                Log.e(owner1.tag, "error  =" + exception.getMessage());
                return;
            }

        }
    }
}
