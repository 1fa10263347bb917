// Stand-in for the ads SDK's background ad load task: no ad is loaded here.
package preview;

import android.content.Context;

public final class PreViewAdCallback implements Runnable {
    public PreViewAdCallback(Context context, Object format, Object request, Object listener, Object callback, int kind, int flags) {
    }

    @Override
    public void run() {
    }
}
