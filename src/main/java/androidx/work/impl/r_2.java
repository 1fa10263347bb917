// WorkManager's Processor under its shortened name: k its lock, j its execution listeners, c/b look up and remove a running wrapper.
package androidx.work.impl;

import androidx.work.Logger;
import java.util.ArrayList;
import java.util.HashMap;

public class r_2 {
    public static final String l = Logger.tagWithPrefix("Processor");
    public final Object k = new Object();
    public final ArrayList<ExecutionListener> j = new ArrayList<>();
    private final HashMap<String, p0_2> running = new HashMap<>();

    public p0_2 c(String workSpecId) { return running.get(workSpecId); }

    public p0_2 b(String workSpecId) { return running.remove(workSpecId); }
}
