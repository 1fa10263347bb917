// Stands in for the ads SDK's serial executor.
package com.google.android.gms.internal.ads;

public final class rq {
}
