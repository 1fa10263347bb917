// Stands in for the Google ads SDK's tagging-library JS interface (its context and webview).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;
import android.webkit.WebView;

public class a_2 {
    public Context a;
    public WebView b;
}
