// Stand-in for the ads SDK's signal webview set-up result.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class h_2 {
}
