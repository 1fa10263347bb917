// A drawable screen item: its list position and whether it can be picked.
package app.tasks2;

public class ScreenDrawItem {
    public int position;
    public boolean enabled = true;
}
