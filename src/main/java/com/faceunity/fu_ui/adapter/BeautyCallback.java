/*
 * Declares no methods; BeautyItemHolder casts any callback to BeautyCategoryFragment.
 */
package com.faceunity.fu_ui.adapter;

public interface BeautyCallback {
}
