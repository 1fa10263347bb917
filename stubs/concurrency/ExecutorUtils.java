// Stand-in for Google Mobile Ads' internal executors (ads SDK not available here): one shared background pool.
package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
