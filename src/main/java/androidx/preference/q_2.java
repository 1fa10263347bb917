package androidx.preference;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.faceunity.fu_ui.widget.custom.CountDownView;

// Main-thread handler; for the camera countdown, message 1 is one tick down to the next number.
public final class q_2 extends Handler {
    public final Object target;

    public q_2(Object target) {
        super(Looper.getMainLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && target instanceof CountDownView) {
            CountDownView view = (CountDownView) target;
            view.showCount(view.getCount() - 1);
        }
    }
}
