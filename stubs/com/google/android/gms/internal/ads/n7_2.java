// Stand-in for an ads SDK task; there is no ads service to run it against.
package com.google.android.gms.internal.ads;

public final class n7_2 implements Runnable {
    public n7_2(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
