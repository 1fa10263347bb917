// Stand-in for Google Mobile Ads: the SDK's start-up status.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
