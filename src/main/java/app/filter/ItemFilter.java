/*
 * Decides from a JSON object and an Android context whether an item is accepted.
 */
package app.filter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * The item filter.
 */
public interface ItemFilter {
    boolean accept(JSONObject object, Context context);
}
