package colorpicker;

/** Where the custom colour picker's marker and hue bar were left. */
public class ColorPickerState {
    public float moveX;
    public float moveY;
    public float hue;
}
