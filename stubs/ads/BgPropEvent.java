// Stands in for the Google ads SDK's search-ad overlay: its webview, request parameters and pending ad data.
package ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.t7_2;

import java.util.concurrent.Future;

import mh.b_2;

public class BgPropEvent {
    public Context context;
    public WebView webView;
    public Future adFuture;
    public t7_2 adData;
    public b_2 params = new b_2();

    public String getBaseUrl() {
        return "";
    }
}
