// WorkInfo under its shortened name: b is the state, e the progress data.
package androidx.work;

public final class l0_2 {
    public final k0_2 b;
    public final i_2 e;

    public l0_2(WorkInfo info) {
        b = k0_2.valueOf(info.getState().name());
        e = new i_2(info.getProgress());
    }
}
