// OneTimeWorkRequest under its shortened name; a is its id.
package androidx.work;

import java.util.UUID;

public final class a0_2 {
    public final UUID a;
    public final OneTimeWorkRequest r;

    public a0_2(OneTimeWorkRequest r) {
        this.r = r;
        a = r.getId();
    }
}
