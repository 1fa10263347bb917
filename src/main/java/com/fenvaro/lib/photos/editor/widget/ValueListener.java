/*
 * Single callback that receives an integer value when it changes.
 */
package com.fenvaro.lib.photos.editor.widget;

public interface ValueListener {
    void onValueChange(int value);

}
