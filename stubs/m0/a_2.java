// Stand-in for Firebase Analytics' service calls: kind 23 sends stored defaults to the service (none bound here).
package m0;

import android.util.Log;

public class a_2 implements Runnable {
    private final Object owner;
    private final int kind;

    public a_2(Object owner, int kind, Object app, Object bundle) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FA", "No measurement service for call " + kind + " of " + owner);
    }
}
