// Stands in for the Google ads SDK's stored settings (read from the "admob" preferences).
package admob;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.bq;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

/**
 * Holds the settings as public mutable fields with fixed starting values; onSettingsLoaded only
 * sets loaded, and nothing here reads preferences or uses lock.
 */
public final class AdSettings {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut = true;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut = true;
    public String contentVerticalHashes = "";
    public int versionCode = -1;
    public bq appSettings = new bq("", 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount = -1;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots = Collections.emptySet();
    public String displayCutout = "";
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long sdAppMeasureNpaTimestamp;
    public String inspectorInfo = "{}";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String gdprApplies = "-1";
    public String purposeConsents = "-1";
    public String tcString = "-1";
    public int hasConsentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();
    public boolean loaded;

    public void onSettingsLoaded() {
        loaded = true;
    }
}
