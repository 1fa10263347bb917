// Stands in for the ads SDK's ad load listener.
package com.google.android.gms.internal.ads;

public final class ne0 {
}
