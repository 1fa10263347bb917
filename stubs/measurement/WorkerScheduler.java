// Stands in for Firebase measurement's worker scheduler (thread checks).
package measurement;

public final class WorkerScheduler {
    public void checkOnWorkerThread() {
    }
}
