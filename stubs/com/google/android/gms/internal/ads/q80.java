// Stands in for the ads SDK's video controller factory.
package com.google.android.gms.internal.ads;

public final class q80 {
}
