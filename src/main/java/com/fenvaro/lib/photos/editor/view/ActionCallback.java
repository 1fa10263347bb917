/*
 * A callback with no arguments and no result, run through run().
 */
package com.fenvaro.lib.photos.editor.view;

public interface ActionCallback {
    void run();
}
