// Stand-in for Google Mobile Ads' ad view holder: its video controller and, once made, its ad manager (none here).
package app.ads;

import adsapi.AdVideoController;

public final class LayoutsObserver {
    public final AdVideoController videoController = new AdVideoController();
    public AdManagerInterface adManager;
}
