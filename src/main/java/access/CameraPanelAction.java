package access;

import android.view.View;

// An accessibility action performed on a view.
public interface CameraPanelAction {
    boolean perform(View view, ActionArguments arguments);
}
