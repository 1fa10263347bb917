// Stand-in for Firebase Crashlytics' controller: e is its background worker.
package ih;

public class l_2 {
    public static final class Worker {
        public void c(Runnable task) {
            task.run();
        }
    }

    public final Worker e = new Worker();
}
