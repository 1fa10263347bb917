// WorkRequest.Builder under its shortened name; c holds the inlined spec fields (j constraints, e input).
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;

public class m0_2 {
    /**
     * Fields are written directly on c; b() copies them into the builder.
     */
    public static final class S {
        public Constraints j;
        public Data e;
    }

    public final S c = new S();
    final Class<? extends ListenableWorker> worker;
    /**
     * LinkedHashSet drops duplicate tags and keeps the order they were added.
     */
    final Set<String> tags = new LinkedHashSet<>();

    public m0_2(Class<? extends ListenableWorker> worker) { this.worker = worker; }

    public m0_2 a(String tag) {
        tags.add(tag);
        return this;
    }

    /**
     * Builds a new request on each call; null constraints or input leave the builder's defaults.
     */
    public OneTimeWorkRequest b() {
        OneTimeWorkRequest.Builder b = new OneTimeWorkRequest.Builder(worker);
        if (c.j != null) b.setConstraints(c.j);
        if (c.e != null) b.setInputData(c.e);
        for (String t : tags) b.addTag(t);
        return b.build();
    }
}
