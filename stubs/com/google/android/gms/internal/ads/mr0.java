// Stands in for the ads SDK's render scope.
package com.google.android.gms.internal.ads;

public final class mr0 {
}
