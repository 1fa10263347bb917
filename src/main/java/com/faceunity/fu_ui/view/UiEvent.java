/*
 * Abstract base class with no members, extended by the duration, flag and progress events.
 */
package com.faceunity.fu_ui.view;

public abstract class UiEvent {
}
