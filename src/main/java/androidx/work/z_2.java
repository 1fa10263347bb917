// OneTimeWorkRequest.Builder under its shortened name.
package androidx.work;

public class z_2 extends m0_2 {
    public z_2(Class<? extends ListenableWorker> worker) { super(worker); }
}
