package ui.sheet;

import android.os.Bundle;

import app.media.ObjectWrapper;

import ads.sdk.CollageEditHelper;

public class CollapsibleSheetProvider extends BannerAdProvider {
    /**
     * Fixed at construction; buildSheet reads it on every call.
     */
    public final int mode;

    public CollapsibleSheetProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public CollageEditHelper buildSheet() {
        switch (mode) {
            case 1:
                // Mode 1 asks for an ad that collapses to the bottom edge.
                Bundle extras1 = new Bundle();
                extras1.putString("collapsible", "bottom");
                ObjectWrapper config = new ObjectWrapper(29);
                config.putAdMobBundle(extras1);
                return new CollageEditHelper(config);
            // Any other mode, including 0 or a negative value, gets the same config without the
            // collapsible extras bundle.
            default:
                ObjectWrapper config1 = new ObjectWrapper(29);
                return new CollageEditHelper(config1);
        }
    }
}
