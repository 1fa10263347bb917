// A framework MenuItem over a support menu item.
package app.listener;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import menuitem.ExtendedMenuItem;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, ExtendedMenuItem item) {
        super(context, item);
    }
}
