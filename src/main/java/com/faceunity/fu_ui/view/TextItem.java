/*
 * Event carrying a single string payload; the constructor accepts null.
 */
package com.faceunity.fu_ui.view;

public final class TextItem extends UiEvent {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
