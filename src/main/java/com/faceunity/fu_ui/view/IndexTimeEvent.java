/*
 * A ViewEvent that pairs an int index with a long time value; both are final and set only in the
 * constructor.
 */
package com.faceunity.fu_ui.view;

public final class IndexTimeEvent extends ViewEvent {

    public final int index;

    public final long timeMillis;

    public IndexTimeEvent(int index, long timeMillis) {
        this.index = index;
        this.timeMillis = timeMillis;
    }
}
