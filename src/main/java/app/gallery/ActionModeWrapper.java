// A framework ActionMode over a support action mode; wrappedMode is the mode it wraps.
package app.gallery;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionModeHandle wrappedMode;

    public ActionModeWrapper(Context context, ActionModeHandle mode) {
        super(context, mode);
        wrappedMode = mode;
    }
}
