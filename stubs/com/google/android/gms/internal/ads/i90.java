// Stands in for the ads SDK's web view factory.
package com.google.android.gms.internal.ads;

public final class i90 {
}
