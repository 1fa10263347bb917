// An item of a popup menu.
package menu;

public class PopupMenuItem {
}
