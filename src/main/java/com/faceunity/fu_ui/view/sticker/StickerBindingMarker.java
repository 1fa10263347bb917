/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.faceunity.fu_ui.view.sticker;

public interface StickerBindingMarker {
}
