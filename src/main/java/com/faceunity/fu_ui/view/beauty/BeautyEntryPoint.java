package com.faceunity.fu_ui.view.beauty;

/** Entry point of the fragment component for the beauty panels. */
public interface BeautyEntryPoint {
}
