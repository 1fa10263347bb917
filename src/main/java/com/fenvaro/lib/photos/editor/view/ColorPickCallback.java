/*
 * Empty type that marks objects able to receive colour popup results.
 */
package com.fenvaro.lib.photos.editor.view;

public interface ColorPickCallback {
}
