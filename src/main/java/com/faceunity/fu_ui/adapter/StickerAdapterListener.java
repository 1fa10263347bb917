/*
 * Empty interface; it declares no methods.
 */
package com.faceunity.fu_ui.adapter;

public interface StickerAdapterListener {
}
