/*
 * Empty interface with no methods; it serves as a type tag.
 */
package com.fenvaro.lib.photos.editor.view;

public interface EditorMarkerCallback {
}
