/*
 * Handler callback serving two kinds of owner, chosen by type: type 0 reloads a MediaObserver's
 * data source, and any other type routes pipeline messages to the processor looked up by
 * message.what.
 */
package com.fenvaro.photos.gallery.data.store;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.pipeline.Pipeline;
import app.pipeline.ProcessorBase;

public final class StoreMessageCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public StoreMessageCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                MediaObserver mediaObserver = (MediaObserver) this.target;
                // 134 has to equal MediaObserver's private message code; suppressed is read here,
                // when the delayed message runs, not when it was posted.
                if (message.what == 134 && !MediaObserver.suppressed) {
                    mediaObserver.dataSource.reload();
                }
                return true;
            default:
                ProcessorBase processor = ((Pipeline) this.target).processors.get(message.what);
                if (processor != null) {
                    // arg1 selects the step: 1 prepares and 2 releases with message.obj; a what
                    // with no processor is ignored without logging.
                    int step = message.arg1;
                    if (step == 1) {
                        processor.prepare(message.obj);
                    } else if (step == 2) {
                        processor.release(message.obj);
                    } else {
                        Log.w("Pipeline", "received unknown message! " + message.arg1);
                    }
                }
                // Both branches return true, marking the message handled so the Handler's own
                // handleMessage is not invoked.
                return true;
        }
    }
}
