// MenuItemHoverListener's exit event under appcompat's shortened name.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.CenterHideAction;

public interface w0_2 {
    void h(CenterHideAction menu, MenuItem item);
}
