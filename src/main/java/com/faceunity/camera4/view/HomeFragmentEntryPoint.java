/*
 * Empty interface, used only as a type.
 */
package com.faceunity.camera4.view;

public interface HomeFragmentEntryPoint {
}
