// Stands in for Play Core's local split installer (its context, session and executor).
package splitinstall;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitInstaller {
    public final Context context;
    public final AtomicReference sessionRef = new AtomicReference();
    public final Executor executor;

    public SplitInstaller(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
