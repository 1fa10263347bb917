// A menu showing in a cascading popup.
package menu;

public class MenuEntry {
    public CenterHideAction menu;
}
