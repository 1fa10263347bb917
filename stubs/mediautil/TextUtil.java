// Stand-in for ExoPlayer's text helper (ExoPlayer is not served here).
package mediautil;

import java.util.Locale;

public final class TextUtil {
    public static String toLowerInvariant(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
