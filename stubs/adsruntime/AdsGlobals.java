// Stands in for the Google ads SDK's runtime singletons.
package adsruntime;

import admob.AdWebSettings;

public final class AdsGlobals {
    public static final AdsGlobals instance = new AdsGlobals();

    public final AdWebSettings webSettings = new AdWebSettings();
}
