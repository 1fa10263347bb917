// Stands in for the ads SDK's ad response.
package com.google.android.gms.internal.ads;

public final class mo0 {
}
