/*
 * Empty interface declaring no members, usable only as a type marker.
 */
package com.faceunity.fu_ui.view;

public interface UiMarkerA {
}
