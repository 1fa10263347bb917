package app.stroke;

/** An outline style for a cut-out: its list icon, colour (#rrggbb, none for index 0) and colour-list position. */
public class StrokeOption {
    public Integer icon;
    public String color;
    public int position;
    public int index;

    public StrokeOption(int index, Integer icon, String color, int position) {
        this.index = index;
        this.icon = icon;
        this.color = color;
        this.position = position;
    }
}
