// Stand-in for the analytics SDK's preference holder: its shared preferences and owning service.
package analytics;

import android.content.SharedPreferences;

public final class PreferenceSource {
    public final AnalyticsService service;
    private final SharedPreferences preferences;

    public PreferenceSource(AnalyticsService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
