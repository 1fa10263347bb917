// Stand-in for Play services' instant-app check: a given app is never an instant app here.
package ue;

import android.content.Context;

public class b_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }

    public boolean d() {
        return false;
    }
}
