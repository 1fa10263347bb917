// Stands in for the ads SDK's OMID session factory.
package com.google.android.gms.internal.ads;

public final class g80 {
}
