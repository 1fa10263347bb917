// Stand-in for an ads SDK internal JSON reader.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface nj_2 {
    Object t(JSONObject jsonObject);
}
