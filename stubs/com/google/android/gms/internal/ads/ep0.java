// Stands in for the ads SDK's signal queue.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class ep0 {
    public final ArrayDeque<j01> a = new ArrayDeque<>();
}
