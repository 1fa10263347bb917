// Stands in for the Google ads SDK's tagging-library JS interface (its context and webview, c click signals, h pinger).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.u7_2;

public class a_2 {
    public Context a;
    public WebView b;
    public ClickSignals c;
    public Pinger h;

    public interface ClickSignals {
        Uri a(Uri uri, Context context, View view, Activity activity) throws u7_2;
    }

    public interface Pinger {
        void a(String url, Object callback);
    }
}
