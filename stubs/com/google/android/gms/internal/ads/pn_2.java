// Stand-in for an ads SDK internal value read from JSON.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class pn_2 {
    public final JSONObject a;

    public pn_2(JSONObject json) {
        a = json;
    }
}
