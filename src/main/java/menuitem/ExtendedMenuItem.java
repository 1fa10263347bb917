package menuitem;

import androidx.core.internal.view.SupportMenuItem;

// A menu item with the support library's extra attributes.
public interface ExtendedMenuItem extends SupportMenuItem {
}
