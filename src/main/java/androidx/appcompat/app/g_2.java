/*
 * Runs on the main looper, so senders on any thread reach the listener on the UI thread. Messages
 * other than what 1 are dropped, as are targets that are not a PipelineFragmentBase and fragments
 * with a null listener.
 */
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.pipeline.PipelineFragmentBase;

// Main-thread handler: what 1 reports a pipeline fragment's result code (arg1) to its listener.
public final class g_2 extends Handler {
    private final Object target;

    public g_2(Object fragment) {
        super(Looper.getMainLooper());
        this.target = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && target instanceof PipelineFragmentBase) {
            PipelineFragmentBase fragment = (PipelineFragmentBase) target;
            if (fragment.listener != null) {
                fragment.listener.onResult(fragment, message.arg1);
            }
        }
    }
}
