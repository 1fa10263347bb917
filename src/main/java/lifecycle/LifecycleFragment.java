package lifecycle;

import android.os.Bundle;

/** The lifecycle state a support fragment replays to callbacks added late (0 none, 1 created, 2 started, 3 resumed, 4 stopped). */
public class LifecycleFragment {
    public int state;
    public Bundle savedState;
}
