// MenuBuilder.Callback under appcompat's shortened name.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.CenterHideAction;

/**
 * Told when a CenterHideAction menu item is picked and when its mode changes.
 */
public interface e1_2 {
    boolean onMenuItemSelected(CenterHideAction menu, MenuItem item);

    void onMenuModeChange(CenterHideAction menu);
}
