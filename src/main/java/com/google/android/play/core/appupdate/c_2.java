package com.google.android.play.core.appupdate;

/** R8-merged base: the list diff callback base of StickerDiffCallback; also the measurement event names (g short, e public, same index). */
public abstract class c_2 extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final String[] g = {"_ac", "_ai", "_e", "_err", "_f", "_iap", "_s", "_v", "_vs"};
    public static final String[] e = {"ad_click", "ad_impression", "user_engagement", "error", "first_open",
            "in_app_purchase", "session_start", "first_visit", "screen_view"};
}
