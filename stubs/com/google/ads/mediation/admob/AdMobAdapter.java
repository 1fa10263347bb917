// Stand-in for Google Mobile Ads: the AdMob network adapter, named when passing AdMob extras with a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
