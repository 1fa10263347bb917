// Stands in for the ads SDK's native ad engine.
package com.google.android.gms.internal.ads;

public final class ya_2 {
}
