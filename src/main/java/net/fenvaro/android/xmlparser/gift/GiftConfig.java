package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Titles of the promoted apps in the user's language, by app title; none are shipped, so each row shows its own title. */
public final class GiftConfig {

    public static Map getTitleMap(Context context) {
        return new HashMap();
    }

    public static void setTitle(TextView view, Map titles, String key, String fallback) {
        Object title = titles.get(key);
        view.setText(title != null ? (String) title : fallback);
    }
}
