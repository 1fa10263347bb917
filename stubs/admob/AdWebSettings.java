// Stands in for the Google ads SDK's webview settings helper.
package admob;

import android.webkit.CookieManager;

public final class AdWebSettings {
    public CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
