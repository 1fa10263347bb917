/*
 * Payload-free event; the view model posts one after back closes the open panel.
 */
package com.faceunity.fu_ui.view;

public final class EmptyItem extends BaseUiEvent {
}
