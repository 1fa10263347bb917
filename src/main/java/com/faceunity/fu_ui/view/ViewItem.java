package com.faceunity.fu_ui.view;

/**
 * Marker interface for IntPairItem, IntItem, IntStringItem and ModeItem.
 */
public interface ViewItem {
}
