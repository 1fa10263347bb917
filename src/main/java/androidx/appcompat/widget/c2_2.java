// MenuItemHoverListener's enter event under appcompat's shortened name.
package androidx.appcompat.widget;

import menu.CenterHideAction;
import menu.PopupMenuItem;

public interface c2_2 {
    void c(CenterHideAction menu, PopupMenuItem item);
}
