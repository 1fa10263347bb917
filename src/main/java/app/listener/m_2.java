package app.listener;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

// MenuBuilder.Callback under its shortened name: k on item selection, j on mode change.
public interface m_2 {
    void j(MenuBuilder menu);

    boolean k(MenuBuilder menu, MenuItem item);
}
