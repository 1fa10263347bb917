// The main-thread end of an async inflation: inflates there if the worker failed, then hands the view on.
package inflate;

import android.os.Handler;
import android.os.Message;

import app.gallery.MediaImporter;

public final class MessageCallback implements Handler.Callback {
    private final MediaImporter owner;
    private final int kind;

    public MessageCallback(MediaImporter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind != 0) {
            return false;
        }
        InflateRequest request = (InflateRequest) message.obj;
        if (request.view == null) {
            request.view = ((BasicInflater) owner.store).inflate(request.resId, request.parent, false);
        }
        request.callback.onInflated(request.view);
        AsyncInflater.INSTANCE.release(request);
        return true;
    }
}
