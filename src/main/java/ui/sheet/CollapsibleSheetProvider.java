/*
 * Builds the ad request for a banner slot, choosing by mode. Mode 1 adds an AdMob extras bundle
 * asking for a collapsible ad, and every other mode gets a plain request.
 */
package ui.sheet;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.ads.mediation.admob.AdMobAdapter;

public class CollapsibleSheetProvider extends BannerAdProvider {
    public final int mode;

    public CollapsibleSheetProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public AdRequest buildSheet() {
        // mode is fixed at construction, so each instance always builds the same kind of request.
        switch (mode) {
            case 1:
                // Mode 1 asks for an ad that collapses to the bottom edge.
                Bundle extras1 = new Bundle();
                extras1.putString("collapsible", "bottom");
                AdRequest.Builder config = new AdRequest.Builder();
                config.addNetworkExtrasBundle(AdMobAdapter.class, extras1);
                return config.build();
            default:
                AdRequest.Builder config1 = new AdRequest.Builder();
                return config1.build();
        }
    }
}
