package com.google.android.play.core.appupdate;

/** Measurement event names: the internal short names (g) and, at the same index, their public names (e). */
public class c_2 {
    public static final String[] g = {"_ac", "_ai", "_e", "_err", "_f", "_iap", "_s", "_v", "_vs"};
    public static final String[] e = {"ad_click", "ad_impression", "user_engagement", "error", "first_open",
            "in_app_purchase", "session_start", "first_visit", "screen_view"};
}
