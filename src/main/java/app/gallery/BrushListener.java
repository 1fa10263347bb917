package app.gallery;

import android.view.MenuItem;

import app.listener.MenuModel;

// The support action mode callback as the app's wrapper implements it.
public interface BrushListener {
    boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu);

    boolean onPrepareActionMode(ActionModeHandle mode, MenuModel menu);

    boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

    void onDestroyActionMode(ActionModeHandle mode);
}
