// Opens the submenu the pointer rests on, after the others have closed.
package menu;

import app.listener.DropdownPopup;

public final class HoverRunnable implements Runnable {
    private final Object owner;
    private final MenuEntry next;
    private final PopupMenuItem item;
    private final CenterHideAction menu;

    public HoverRunnable(Object owner, MenuEntry next, PopupMenuItem item, CenterHideAction menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
    }
}
