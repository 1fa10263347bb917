package theme;

import android.content.Context;
import android.content.res.Configuration;
import java.lang.ref.WeakReference;

/** The gallery's theme: type 1 is dark, -1 ("key_theme" unset) follows the system night mode of contextRef. */
public final class ThemeHelper {
    public static ThemeHelper instance;
    public int type = -1;
    public WeakReference<Context> contextRef;

    public boolean isDarkMode() {
        if (type != -1) return type == 1;
        Context context = contextRef == null ? null : contextRef.get();
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isDarkTheme() {
        return isDarkMode();
    }
}
