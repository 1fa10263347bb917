package com.faceunity.fu_ui.view;

/** A UI event about one view; subclasses carry its value. */
public class ViewEvent extends UiEvent {
}
