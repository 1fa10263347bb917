/*
 * Abstract UiEvent subclass with no members, extended by the delay, empty, range and int-value
 * events.
 */
package com.faceunity.fu_ui.view;

public abstract class BaseUiEvent extends UiEvent {
}
