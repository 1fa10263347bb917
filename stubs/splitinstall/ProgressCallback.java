// Stand-in for Play split install's progress reporter: its logger and the handler updates are posted on.
package splitinstall;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ProgressCallback {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Logger logger = new Logger();

    public static final class Logger {
        public void error(String message) {
            Log.e("SplitInstall", message);
        }
    }
}
