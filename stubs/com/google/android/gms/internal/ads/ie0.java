// Stands in for the ads SDK's click signals.
package com.google.android.gms.internal.ads;

public final class ie0 {
}
