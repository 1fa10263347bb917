/*
 * Base for serializable pipeline fragments, holding their context, result listener, playback
 * controller and host. Result codes are posted through a delegate that only setOnResultListener
 * creates, so calling postMessage before a listener is set does nothing.
 */
package app.pipeline;

import app.editor.process.InteractiveLayer;
import app.editor.process.JsonContext;
import json.JsonSerializable;
public abstract class PipelineFragmentBase implements JsonSerializable {
    public final JsonContext context;
    public androidx.appcompat.app.g_2 delegate;
    public boolean attached;
    public boolean initialized = false;
    public OnResultListener listener;
    public PlaybackController controller;
    public InteractiveLayer host;

    public PipelineFragmentBase(JsonContext extendContext) {
        this.context = extendContext;
    }

    public final void stopPlayback() {
        PlaybackController playbackController = this.controller;
        if (playbackController != null) {
            playbackController.pause();
        }
    }

    public final void postMessage(int code) {
        androidx.appcompat.app.g_2 delegate = this.delegate;
        if (delegate != null) {
            // Sent with what 1 and the code as arg1.
            delegate.obtainMessage(1, code, 0).sendToTarget();
        }
    }

    public final void setOnResultListener(OnResultListener onResultListener) {
        this.listener = onResultListener;
        // The delegate is created once and kept; later calls only replace the listener.
        if (this.delegate == null) {
            this.delegate = new androidx.appcompat.app.g_2(this);
        }
    }
}
