package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context that inflates with the given theme style over its base context. */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
