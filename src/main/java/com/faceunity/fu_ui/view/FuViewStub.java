/*
 * A ViewEvent subclass with no fields; construction only runs ViewEvent's constructor.
 */
package com.faceunity.fu_ui.view;

public final class FuViewStub extends ViewEvent {
    public FuViewStub() {
        super();
    }
}
