// Stands in for the ads SDK's HTML ad loader (its executor).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class p70 {
    public Executor b;
}
