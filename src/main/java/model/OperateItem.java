package model;

/** An entry of a cell's operation list (replace, swap, flip, turn, zoom): its name, icon, and whether it repeats while held. */
public class OperateItem {
    public int titleRes;
    public int iconRes;
    public boolean zoomable;
}
