package model;

import colorpicker.ColorPickerState;

/** A background panel's choices, kept to restore them on cancel or to reopen the panel as it was. */
public class FreeBackgroundState {
    public int radius;
    public String path;
    public boolean customImage;
    public int selectedIndex;
    public boolean showColor;
    public int colorPosition;
    public int color;
    public int pageSelectPosition;
    public boolean isCustomColor;
    public ColorPickerState pickerState;
}
