/*
 * Argument check that rejects a null or empty string, or returns it unchanged.
 */
package app.api.util;

import android.text.TextUtils;

public final class ApiLog {
    private ApiLog() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
