/*
 * Empty interface; HiltStickerFragment casts its generated component to this type when it
 * attaches.
 */
package com.faceunity.fu_ui.view.sticker;

public interface StickerFragmentComponent {
}
