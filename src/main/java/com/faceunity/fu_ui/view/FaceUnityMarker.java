/*
 * Empty marker interface with no members, used only as a type tag.
 */
package com.faceunity.fu_ui.view;

public interface FaceUnityMarker {
}
