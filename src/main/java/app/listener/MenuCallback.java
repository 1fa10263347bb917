package app.listener;

import android.view.MenuItem;

// MenuBuilder.Callback as the code calls it.
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuChanged(MenuModel menu);
}
