/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.faceunity.fu_ui.view;

public interface ConfigMarker {
}
