// Stand-in for an ads SDK javascript session: b holds its (name, handler) pairs, a is the view they are registered on.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class lj_2 implements kj_2 {
    public interface Host {
        void d(String name, th_2 handler);
    }

    public final HashSet b = new HashSet();
    public Host a;
}
