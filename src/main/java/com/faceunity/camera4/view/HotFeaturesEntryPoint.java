/*
 * Has no members and is used only as a type.
 */
package com.faceunity.camera4.view;

public interface HotFeaturesEntryPoint {
}
