// Stands in for the Google ads SDK's ad webview message sink: posts a named message to the page.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface ui_2 {
    void D(String name, Map params);
}
