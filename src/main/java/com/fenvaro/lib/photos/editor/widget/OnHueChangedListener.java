/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.fenvaro.lib.photos.editor.widget;

public interface OnHueChangedListener {
}
